/*
 * Handles the commission slab response. On success it parses the slabs and refreshes all three
 * lists and their adapters.
 */
package app.listeners

import com.google.gson.Gson
import com.weldero.android.activities.CommissionActivity
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.Commission
import io.reactivex.functions.Consumer

/**
 * Status 1 puts each slab into its section's list by Service (Prepaid, Postpaid, DTH) and
 * refreshes the three lists. Any other status goes to the logout dialog.
 */
class CommissionSuccessHandler(private val activity: CommissionActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        if (response.status == 1) {
            // The type token lets Gson build typed Commission objects from the data array.
            val slabs: ArrayList<Commission> = Gson().fromJson(response.dataList.asJsonArray.toString(), CommissionListType().type)
            // Each list is cleared before it is refilled, so a reload replaces its slabs and does
            // not append to them.
            activity.prepaidList.clear()
            // Matching ignores case. Slabs with services "prepaid", "DTH" and "Other" give one
            // prepaid and one DTH slab, and "Other" appears in no list.
            activity.prepaidList.addAll(slabs.filter { it.service.equals("Prepaid", true) })
            activity.postpaidList.clear()
            activity.postpaidList.addAll(slabs.filter { it.service.equals("Postpaid", true) })
            activity.dthList.clear()
            activity.dthList.addAll(slabs.filter { it.service.equals("DTH", true) })
            activity.prepaidAdapter.notifyDataSetChanged()
            activity.postpaidAdapter.notifyDataSetChanged()
            activity.dthAdapter.notifyDataSetChanged()
        } else {
            activity.showLogoutDialog(response.isAppOut)
        }
    }
}
