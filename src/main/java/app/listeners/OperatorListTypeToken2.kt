package app.listeners

import com.weldero.android.models.OperatorList

/**
 * Type token used to deserialize a list of [OperatorList].
 */
class OperatorListTypeToken2 : f.i.b.d0.a<ArrayList<OperatorList>>()
