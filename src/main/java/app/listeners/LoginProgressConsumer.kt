/*
 * Subscription callback for the login screen that shows progress only when it was built with
 * showProgress true.
 */
package app.listeners

import com.weldero.android.activities.LoginActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LoginProgressConsumer(private val showProgress: Boolean, private val activity: LoginActivity) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        if (showProgress) {
            activity.showProgress()
        }
    }
}
