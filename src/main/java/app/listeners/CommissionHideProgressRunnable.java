/*
 * RxJava completion action that hides the commission screen's progress indicator when a stream
 * ends. The activity is captured at construction and null-checked on each run before hideProgress
 * is called.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.CommissionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CommissionHideProgressRunnable implements Action {
    public final CommissionActivity activity;

    public CommissionHideProgressRunnable(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        CommissionActivity commissionActivity = this.activity;
        int initialTab = CommissionActivity.INITIAL_TAB;
        Intrinsics.checkNotNullParameter(commissionActivity, "this$0");
        commissionActivity.hideProgress();
    }
}
