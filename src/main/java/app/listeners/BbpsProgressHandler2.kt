package app.listeners

import io.reactivex.functions.Consumer
import com.weldero.android.activities.BBPSActivity

/**
 * Shows the progress indicator when the request is subscribed.
 */
class BbpsProgressHandler2(
    private val activity: BBPSActivity,
) : Consumer<Any?> {
    /**
     * The argument is ignored; only the subscription itself triggers the indicator.
     */
    override fun accept(disposable: Any?) {
        activity.showProgress()
    }
}
