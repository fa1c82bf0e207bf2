/*
 * Shows the outcome of a fund transfer in an alert. Status 1 shows the message paired with
 * FundTransferClearAction. Any other status shows the remark and message joined by a space, paired
 * with an action that does nothing.
 */
package app.listeners

import io.reactivex.functions.Consumer
import com.weldero.android.activities.FundTransferActivity
import com.weldero.android.models.BaseResponse

/**
 * Handles the result of a fund transfer request.
 */
class FundTransferResponseHandler(private val activity: FundTransferActivity) : Consumer<Any?> {
    override fun accept(res: Any?) {
        val manageResponse = res as BaseResponse
        when (manageResponse.status) {
            1 -> activity.alertDialog(manageResponse.msg, FundTransferClearAction(activity))
            else -> activity.alertDialog(
                "${manageResponse.remark} ${manageResponse.msg}",
                NoOpAction2,
            )
        }
    }
}
