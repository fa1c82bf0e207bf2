/*
 * Handles the operator list response. On success, the JSON dataList is parsed into Operator
 * objects with Gson, appended to the activity's list, and the adapter is told to redraw.
 */
package app.mobile.core.listeners

import app.listeners.OperatorListTypeToken
import com.google.gson.Gson
import com.weldero.android.activities.PrepaidActivity
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.Operator
import io.reactivex.functions.Consumer

/** Status 1 fills the operator sheet; any other status goes to the logout dialog. */
class PrepaidOperatorsCallback(private val activity: PrepaidActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        // The operator list chain has no doFinally, so the spinner comes down here.
        activity.hideProgress()
        if (response.status == 1) {
            // addAll appends to the list, so loading again without clearing operators would list
            // every operator twice.
            activity.operators.addAll(Gson().fromJson<ArrayList<Operator>>(response.dataList.asJsonArray, OperatorListTypeToken().type))
            activity.operatorAdapter.notifyDataSetChanged()
        } else {
            activity.showLogoutDialog(response.isAppOut)
        }
    }
}
