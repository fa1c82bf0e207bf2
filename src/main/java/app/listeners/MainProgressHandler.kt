package app.listeners

import com.weldero.android.activities.MainActivity

/**
 * Shows the progress indicator when the request is subscribed.
 */
class MainProgressHandler(
    private val activity: MainActivity,
) : g.a.l.b<Any?> {
    /**
     * The argument is ignored; only the subscription itself triggers the indicator.
     */
    override fun a(disposable: Any?) {
        activity.showProgress()
    }
}
