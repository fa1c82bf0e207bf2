/*
 * Shows the server message from a BaseResponse in an alert. A status of 1 passes
 * OperatorFinishAction as the alert's action, and any other status passes NoOpAction.
 */
package app.listeners

import com.weldero.android.activities.OperatorActivity
import com.weldero.android.models.BaseResponse
import io.reactivex.functions.Consumer

class OperatorResponseConsumer(private val activity: OperatorActivity):
    Consumer<BaseResponse> {
    override fun accept(validateResponse: BaseResponse) {

        if (validateResponse.status == 1){
            activity.alertDialog(validateResponse.msg,OperatorFinishAction(activity))
        }else{
            activity.alertDialog(validateResponse.msg, NoOpAction)
        }
    }
}
