/*
 * RxJava Action bound to one RegisterActivity that calls hideProgress when run, after checking
 * that the activity is non-null. Every invocation hides the same activity's progress.
 */
package app.listeners;

import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.RegisterActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterHideProgressAction implements Action {
    public final RegisterActivity activity;

    public RegisterHideProgressAction(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BaseActivity baseActivity = this.activity;
        int defaultIndex = RegisterActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
