/*
 * RxJava Action that hides FundTransferActivity's progress indicator when its stream invokes it.
 * The only state it holds is the activity reference.
 */
package app.listeners;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.activities.FundTransferActivity;

public final class FundTransferHideProgressRunnable2 implements Action {
    public final FundTransferActivity activity;

    @Override
    public final void run() {
        FundTransferActivity fundTransferActivity = activity;
        int flagNone = FundTransferActivity.FLAG_NONE;
        // Throws if the activity is null, so hideProgress is never called on null.
        Intrinsics.checkNotNullParameter(fundTransferActivity, "this$0");
        fundTransferActivity.hideProgress();
    }

    public FundTransferHideProgressRunnable2(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }
}
