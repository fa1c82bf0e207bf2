package app.listeners

import com.weldero.android.activities.BBPSActivity

/**
 * Shows the progress indicator when the request is subscribed.
 */
class BbpsProgressHandler2(
    private val activity: BBPSActivity,
) : g.a.l.b<Any?> {
    /**
     * The argument is ignored; only the subscription itself triggers the indicator.
     */
    override fun a(disposable: Any?) {
        activity.showProgress()
    }
}
