/*
 * Handles the service-list response for the e-commerce screen. On success it parses the data array
 * into ServiceList items and refreshes the service sheet's adapter.
 */
package app.client.android.listeners

import app.listeners.ServiceListTypeToken
import com.google.gson.Gson
import com.weldero.android.activities.ECommActivity
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.ServiceList
import io.reactivex.functions.Consumer

/** Status 1 fills the service sheet; any other status goes to the logout dialog with the app-out flag. */
class ECommServicesConsumer(private val activity: ECommActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        if (response.status == 1) {
            // The data is parsed through the type token so that Gson builds typed ServiceList
            // objects. The result is appended to services without clearing them first, so entries
            // already there remain.
            activity.services.addAll(Gson().fromJson<ArrayList<ServiceList>>(response.dataList.asJsonArray.toString(), ServiceListTypeToken().type))
            activity.serviceAdapter.notifyDataSetChanged()
        } else {
            activity.showLogoutDialog(response.isAppOut)
        }
    }
}
