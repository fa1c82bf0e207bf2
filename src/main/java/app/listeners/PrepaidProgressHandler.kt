package app.listeners

import com.weldero.android.activities.PrepaidActivity

/**
 * Shows the progress indicator when the request is subscribed.
 */
class PrepaidProgressHandler(
    private val activity: PrepaidActivity,
) : g.a.l.b<Any?> {
    /**
     * The argument is ignored; only the subscription itself triggers the indicator.
     */
    override fun a(disposable: Any?) {
        activity.showProgress()
    }
}
