/*
 * Shows the fund request's server message in an alert. It passes the response to
 * RequestFundSuccessCallback, which decides whether to close the screen.
 */
package app.listeners

import com.weldero.android.activities.RequestFundActivity
import com.weldero.android.models.BaseResponse
import io.reactivex.functions.Consumer

class RequestFundResponseConsumer(private val activity: RequestFundActivity):
    Consumer<BaseResponse> {
    override fun accept(validateResponse: BaseResponse) {

        activity.alertDialog(validateResponse.msg, RequestFundSuccessCallback(validateResponse,activity))
    }
}
