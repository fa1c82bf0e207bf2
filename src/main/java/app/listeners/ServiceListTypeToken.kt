package app.listeners

import com.google.gson.reflect.TypeToken
import com.weldero.android.models.ServiceList

/**
 * Type token used to deserialize the list of [ServiceList].
 */
class ServiceListTypeToken : TypeToken<ArrayList<ServiceList>>()
