package app.listeners

import com.weldero.android.activities.OperatorActivity

/**
 * Reacts only to the disposable it receives by showing the activity's progress indicator.
 */
class OperatorProgressListener(private val activity: OperatorActivity) : g.a.l.b<g.a.j.b> {
    override fun a(disposable: g.a.j.b) {
        // The argument is ignored.
        activity.showProgress()
    }
}
