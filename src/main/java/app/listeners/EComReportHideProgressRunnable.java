package app.listeners;

import com.weldero.android.activities.EComReportActivity;

import h.o.b.e_2;

/**
 * Run callback that hides the e-commerce report's progress indicator; it keeps the activity
 * reachable until it runs.
 */
public final class EComReportHideProgressRunnable implements g.a.l.a {
    public final EComReportActivity activity;

    public EComReportHideProgressRunnable(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override // g.a.l.a
    public final void run() {
        EComReportActivity eComReportActivity = this.activity;
        int noIndex = EComReportActivity.NO_INDEX;
        e_2.e(eComReportActivity, "this$0");
        eComReportActivity.hideProgress();
    }
}
