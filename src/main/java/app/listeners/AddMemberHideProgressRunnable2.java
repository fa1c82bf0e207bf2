/*
 * Implements an RxJava Action that calls hideProgress on the AddMemberActivity passed to its
 * constructor. Because it is an Action, it can be attached to a stream's completion or doFinally
 * hook.
 */
package app.listeners;

import com.weldero.android.activities.AddMemberActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class AddMemberHideProgressRunnable2 implements Action {
    public final AddMemberActivity activity;

    public AddMemberHideProgressRunnable2(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override
    public final void run() {
        AddMemberActivity addMemberActivity = this.activity;
        int n = AddMemberActivity.initialIndex;
        // If the stored activity is null, this throws, so hideProgress is never reached with a
        // null receiver.
        Intrinsics.checkNotNullParameter(addMemberActivity, "this$0");
        addMemberActivity.hideProgress();
    }
}
