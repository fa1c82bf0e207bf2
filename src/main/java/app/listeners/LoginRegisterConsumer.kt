/*
 * Handles the submit-mobile response by casting it to Register and running onCompleteCallback. It
 * then shows the Register's msg in a dialog with NoOpAction3.
 */
package app.listeners

import io.reactivex.functions.Consumer
import com.weldero.android.activities.LoginActivity
import com.weldero.android.models.Register

class LoginRegisterConsumer(private val activity: LoginActivity) : Consumer<Any> {
    override fun accept(any: Any) {
        val register = any as Register
        activity.apply {
            onCompleteCallback()
            alertDialog(register.msg, NoOpAction3)
        }
    }
}
