package app.listeners

import io.reactivex.functions.Consumer
import com.weldero.android.activities.MainActivity

/**
 * Shows the progress indicator when the request is subscribed.
 */
class MainProgressHandler(
    private val activity: MainActivity,
) : Consumer<Any?> {
    /**
     * The argument is ignored; only the subscription itself triggers the indicator.
     */
    override fun accept(disposable: Any?) {
        activity.showProgress()
    }
}
