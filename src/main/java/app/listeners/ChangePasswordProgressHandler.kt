package app.listeners

import io.reactivex.functions.Consumer
import com.weldero.android.activities.ChangePasswordActivity

/**
 * Shows the progress indicator when the request is subscribed.
 */
class ChangePasswordProgressHandler(
    private val activity: ChangePasswordActivity,
) : Consumer<Any?> {
    /**
     * The argument is ignored; only the subscription itself triggers the indicator.
     */
    override fun accept(disposable: Any?) {
        activity.showProgress()
    }
}
