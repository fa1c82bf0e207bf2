package app.listeners

import com.weldero.android.models.ServiceList

/**
 * Type token used to deserialize the list of [ServiceList].
 */
class ServiceListTypeToken : f.i.b.d0.a<ArrayList<ServiceList>>()
