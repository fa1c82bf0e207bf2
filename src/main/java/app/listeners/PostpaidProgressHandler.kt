package app.listeners

import io.reactivex.functions.Consumer
import com.weldero.android.activities.PostpaidActivity

/**
 * Shows the progress indicator when the request is subscribed.
 */
class PostpaidProgressHandler(
    private val activity: PostpaidActivity,
) : Consumer<Any?> {
    /**
     * The argument is ignored; only the subscription itself triggers the indicator.
     */
    override fun accept(disposable: Any?) {
        activity.showProgress()
    }
}
