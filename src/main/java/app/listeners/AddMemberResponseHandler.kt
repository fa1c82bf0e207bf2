package app.listeners

import io.reactivex.functions.Consumer
import com.weldero.android.activities.AddMemberActivity
import com.weldero.android.models.BaseResponse

class AddMemberResponseHandler(private val activity: AddMemberActivity) : Consumer<Any?> {
    override fun accept(resp: Any?) {
        // A null response shows no dialog. Otherwise the server message is shown whatever its
        // status, and only status 1 closes the form.
        val response = resp as BaseResponse?
        response?.let { baseResponse ->
            activity.alertDialog(baseResponse.msg, if (baseResponse.status == 1) FinishWithResultAction(activity) else EmptyUnitActionB)
        }
    }
}
