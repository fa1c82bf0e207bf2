/*
 * Swipe-to-refresh listener that reloads the fund report by calling fetchReports(false) on the
 * activity each time the user pulls down the list.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldero.android.activities.FundReportActivity;

public final class FundReportRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FundReportActivity activity;

    public FundReportRefreshListener(FundReportActivity fundReportActivity) {
        this.activity = fundReportActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.fetchReports(false);
    }
}
