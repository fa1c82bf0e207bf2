/*
 * Runs as the doFinally action of the history loads, so it fires after success, error or disposal
 * alike.
 */
package app.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weldero.android.R
import com.weldero.android.activities.RechargeHistoryActivity
import io.reactivex.functions.Action

/** doFinally of the history loads: takes down the progress overlay and the pull-to-refresh spinner. */
class RechargeHistoryHideProgressTask(private val activity: RechargeHistoryActivity) : Action {
    override fun run() {
        activity.hideProgress()
        // Setting isRefreshing to false when no pull is in progress has no effect, so one action
        // serves both kinds of load.
        activity.findViewById<SwipeRefreshLayout>(R.id.swipe).isRefreshing = false
    }
}
