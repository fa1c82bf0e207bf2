package app.listeners

import com.weldero.android.activities.AddMemberActivity
import com.weldero.android.models.BaseResponse

class AddMemberResponseHandler(private val activity: AddMemberActivity) : g.a.l.b<Any?> {
    override fun a(resp: Any?) {
        // A null response shows no dialog. Otherwise the server message is shown whatever its
        // status.
        val response = resp as BaseResponse?
        response?.let { baseResponse ->
            activity.alertDialog(baseResponse.msg, FinishWithResultAction(activity))
        }
    }
}
