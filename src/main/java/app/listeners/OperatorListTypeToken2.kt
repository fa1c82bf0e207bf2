package app.listeners

import com.google.gson.reflect.TypeToken
import com.weldero.android.models.OperatorList

/**
 * Type token used to deserialize a list of [OperatorList].
 */
class OperatorListTypeToken2 : TypeToken<ArrayList<OperatorList>>()
