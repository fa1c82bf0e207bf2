/*
 * An RxJava Action that calls hideProgress on the RequestFundActivity it was built with. As an
 * Action, it fits a stream's completion or doFinally hook.
 */
package app.listeners;

import com.weldero.android.activities.RequestFundActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class RequestFundHideProgressRunnable implements Action {
    public final RequestFundActivity activity;

    public RequestFundHideProgressRunnable(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }

    @Override
    public final void run() {
        RequestFundActivity requestFundActivity = this.activity;
        int n = RequestFundActivity.DEFAULT_INDEX;
        // If the stored activity is null, this throws, so hideProgress is never called on a null
        // receiver.
        Intrinsics.checkNotNullParameter(requestFundActivity, "this$0");
        requestFundActivity.hideProgress();
    }
}
