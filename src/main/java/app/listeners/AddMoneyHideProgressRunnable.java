/*
 * RxJava Action that hides AddMoneyUpiActivity's progress indicator whenever the stream it is
 * attached to invokes it. The only state it keeps is the activity reference.
 */
package app.listeners;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.activities.AddMoneyUpiActivity;

public final class AddMoneyHideProgressRunnable implements Action {
    public final AddMoneyUpiActivity activity;

    @Override
    public final void run() {
        AddMoneyUpiActivity addMoneyUpiActivity = activity;
        int defaultFlag = AddMoneyUpiActivity.DEFAULT_FLAG;
        // Throws if the activity reference is null, so hideProgress is never called on null.
        Intrinsics.checkNotNullParameter(addMoneyUpiActivity, "this$0");
        addMoneyUpiActivity.hideProgress();
    }

    public AddMoneyHideProgressRunnable(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }
}
