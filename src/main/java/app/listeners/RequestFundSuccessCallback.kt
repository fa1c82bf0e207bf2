/*
 * Runs as the alert's callback. A status of 1 sets RESULT_OK and finishes the fund request screen,
 * and any other status leaves the screen open.
 */
package app.listeners

import android.app.Activity
import com.weldero.android.activities.RequestFundActivity
import com.weldero.android.models.BaseResponse

class RequestFundSuccessCallback(private val validateResponse: BaseResponse,private val activity: RequestFundActivity):
    () -> Unit {
    override fun invoke() {
        if (validateResponse.status == 1) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
