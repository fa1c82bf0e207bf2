/*
 * Error consumer for ManageMemberActivity streams. Every Throwable it gets is passed to
 * ExtKt.handleError together with the activity, which handles presenting the failure. Only the
 * activity reference is stored.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.activities.ManageMemberActivity;
import com.weldero.android.utils.ExtKt;

public final class ManageMemberThrowableListener implements Consumer {
    public final ManageMemberActivity activity;

    @Override
    public final void accept(Object obj) {
        ManageMemberActivity manageMemberActivity = activity;
        Throwable throwable = (Throwable) obj;
        int defaultFlag = ManageMemberActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(manageMemberActivity, "this$0");
        // The received throwable must be non-null, or this check throws before handleError runs.
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.handleError(throwable, manageMemberActivity);
    }

    public ManageMemberThrowableListener(ManageMemberActivity manageMemberActivity) {
        this.activity = manageMemberActivity;
    }
}
