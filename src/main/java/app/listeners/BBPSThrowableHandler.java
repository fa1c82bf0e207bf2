/*
 * Error consumer for BBPSActivity streams. Each Throwable it receives is forwarded, together with
 * the activity, to ExtKt.handleError, which handles display of the failure. Only the activity
 * reference is stored.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.activities.BBPSActivity;
import com.weldero.android.utils.ExtKt;

public final class BBPSThrowableHandler implements Consumer {
    public final BBPSActivity activity;

    @Override
    public final void accept(Object obj) {
        BBPSActivity bBPSActivity = activity;
        Throwable throwable = (Throwable) obj;
        int defaultFlag = BBPSActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(bBPSActivity, "this$0");
        // Both null checks must pass before handleError is reached.
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.handleError(throwable, bBPSActivity);
    }

    public BBPSThrowableHandler(BBPSActivity bBPSActivity) {
        this.activity = bBPSActivity;
    }
}
