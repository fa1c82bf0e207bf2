/*
 * RxJava completion action that hides the BBPS report screen's progress indicator when a stream
 * ends. The activity is captured at construction and null-checked on each run before hideProgress
 * is called.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.BBPSReportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BbpsHideProgressRunnable implements Action {
    public final BBPSReportActivity activity;

    public BbpsHideProgressRunnable(BBPSReportActivity bBPSReportActivity) {
        this.activity = bBPSReportActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BBPSReportActivity bBPSReportActivity = this.activity;
        int defaultFlag = BBPSReportActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(bBPSReportActivity, "this$0");
        bBPSReportActivity.hideProgress();
    }
}
