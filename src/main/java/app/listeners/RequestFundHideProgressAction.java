/*
 * RxJava Action bound to one RequestFundActivity that calls hideProgress when run, after checking
 * that the activity is non-null. Every invocation hides that same activity's progress.
 */
package app.listeners;

import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.RequestFundActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class RequestFundHideProgressAction implements Action {
    public final RequestFundActivity activity;

    public RequestFundHideProgressAction(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BaseActivity baseActivity = this.activity;
        int defaultIndex = RequestFundActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
