package app.listeners;

import com.weldero.android.activities.BBPSReportActivity;

import h.o.b.e_2;

/**
 * Run callback that hides the BBPS report's progress indicator; it keeps the activity reachable
 * until it runs.
 */
public final class BbpsHideProgressRunnable implements g.a.l.a {
    public final BBPSReportActivity activity;

    public BbpsHideProgressRunnable(BBPSReportActivity bBPSReportActivity) {
        this.activity = bBPSReportActivity;
    }

    @Override // g.a.l.a
    public final void run() {
        BBPSReportActivity bBPSReportActivity = this.activity;
        int defaultFlag = BBPSReportActivity.DEFAULT_FLAG;
        e_2.e(bBPSReportActivity, "this$0");
        bBPSReportActivity.hideProgress();
    }
}
