package app.listeners

import io.reactivex.functions.Consumer
import com.weldero.android.activities.AddMemberActivity
import com.weldero.android.models.BaseResponse

class AddMemberResponseConsumer(
    private val activity: AddMemberActivity
) : Consumer<Any> {
    /**
     * A null response shows nothing; otherwise msg is shown, and on status 1 its Close runs
     * AddMemberFinishAction.
     */
    override fun accept(any: Any?) {
        val response = any as BaseResponse?
        if (response != null) {
            activity.alertDialog(response.msg, if (response.status == 1) AddMemberFinishAction(activity) else EmptyUnitActionB)
        }
    }
}
