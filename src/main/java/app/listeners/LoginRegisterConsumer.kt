package app.listeners

import com.weldero.android.activities.LoginActivity
import com.weldero.android.models.Register

class LoginRegisterConsumer(private val activity: LoginActivity) : g.a.l.b<Any> {
    override fun a(any: Any) {
        val register = any as Register
        activity.apply {
            // onCompleteCallback runs before the dialog with the response msg is shown.
            onCompleteCallback()
            alertDialog(register.msg, NoOpAction3)
        }
    }
}
