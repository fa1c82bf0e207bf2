/*
 * RxJava Action bound to one OperatorActivity that calls hideProgress when run, after checking
 * that the activity is non-null. Every invocation hides the same activity's progress.
 */
package app.listeners;

import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.OperatorActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class OperatorHideProgressAction implements Action {
    public final OperatorActivity activity;

    public OperatorHideProgressAction(OperatorActivity operatorActivity) {
        this.activity = operatorActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BaseActivity baseActivity = this.activity;
        int defaultIndex = OperatorActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
