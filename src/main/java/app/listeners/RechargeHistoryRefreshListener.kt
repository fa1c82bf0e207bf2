/*
 * Reads activity.searchByNumber on each pull to choose between the by-number load and the full
 * history load, so a refresh repeats the current view.
 */
package app.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weldero.android.activities.RechargeHistoryActivity

/** Pull to refresh: reloads in the current mode; the swipe spinner stands in for the progress overlay. */
class RechargeHistoryRefreshListener(private val activity: RechargeHistoryActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (activity.searchByNumber) activity.loadHistoryByNumber(false) else activity.loadHistory(false)
    }
}
