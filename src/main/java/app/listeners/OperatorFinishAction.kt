/*
 * Wraps finishing the activity as a () -> Unit, so it can be passed wherever a callback is
 * expected.
 */
package app.listeners

import com.weldero.android.activities.OperatorActivity

/**
 * Finishes the [OperatorActivity].
 */
class OperatorFinishAction(private val activity: OperatorActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
