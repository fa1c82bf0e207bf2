package app.listeners

import com.weldero.android.activities.RequestFundActivity

/**
 * Shows the progress indicator when the request is subscribed.
 */
class RequestFundProgressHandler(
    private val activity: RequestFundActivity,
) : g.a.l.b<Any?> {
    /**
     * The argument is ignored; only the subscription itself triggers the indicator.
     */
    override fun a(disposable: Any?) {
        activity.showProgress()
    }
}
