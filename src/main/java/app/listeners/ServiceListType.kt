/*
 * Gson TypeToken that keeps the ServiceList element type for list parsing.
 */
package app.listeners

import com.weldero.android.models.ServiceList
import com.google.gson.reflect.TypeToken

class ServiceListType : TypeToken<ArrayList<ServiceList>>()
