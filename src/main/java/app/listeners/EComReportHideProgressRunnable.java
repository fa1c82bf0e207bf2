/*
 * RxJava completion action that hides the e-commerce report screen's progress indicator when a
 * stream ends. The activity is null-checked on each run before hideProgress is called.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.EComReportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EComReportHideProgressRunnable implements Action {
    public final EComReportActivity activity;

    public EComReportHideProgressRunnable(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        EComReportActivity eComReportActivity = this.activity;
        int noIndex = EComReportActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(eComReportActivity, "this$0");
        eComReportActivity.hideProgress();
    }
}
