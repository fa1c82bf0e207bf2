/*
 * RxJava completion action for the fund report screen that ends both loading indicators. It hides
 * the activity's progress display and stops the swipe-to-refresh spinner, so the list can be
 * pulled to refresh again.
 */
package app.listeners;

import io.reactivex.functions.Action;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldero.android.R;
import com.weldero.android.activities.FundReportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FundReportHideProgressRunnable implements Action {
    public final FundReportActivity activity;

    public FundReportHideProgressRunnable(FundReportActivity fundReportActivity) {
        this.activity = fundReportActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        FundReportActivity fundReportActivity = this.activity;
        int noIndex = FundReportActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(fundReportActivity, "this$0");
        fundReportActivity.hideProgress();
        ((SwipeRefreshLayout) fundReportActivity.findViewById(R.id.swipe)).setRefreshing(false);
    }
}
