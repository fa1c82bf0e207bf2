package app.listeners

import com.weldero.android.activities.AddMemberActivity
import com.weldero.android.models.BaseResponse

class AddMemberResponseConsumer(
    private val activity: AddMemberActivity
) : g.a.l.b<Any> {
    /**
     * A null response shows nothing; otherwise msg is shown together with AddMemberFinishAction.
     */
    override fun a(any: Any?) {
        val response = any as BaseResponse?
        if (response != null) {
            activity.alertDialog(response.msg, AddMemberFinishAction(activity))
        }
    }
}
