package app.listeners;

import com.weldero.android.activities.CommissionActivity;

import h.o.b.e_2;

/**
 * Run callback that hides the commission screen's progress indicator; it keeps the activity
 * reachable until it runs.
 */
public final class CommissionHideProgressRunnable implements g.a.l.a {
    public final CommissionActivity activity;

    public CommissionHideProgressRunnable(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override // g.a.l.a
    public final void run() {
        CommissionActivity commissionActivity = this.activity;
        int initialTab = CommissionActivity.INITIAL_TAB;
        e_2.e(commissionActivity, "this$0");
        commissionActivity.hideProgress();
    }
}
