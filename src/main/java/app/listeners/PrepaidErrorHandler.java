/*
 * RxJava error consumer for PrepaidActivity. The received object is cast to Throwable and handed
 * with the activity to ExtKt.handleError, which chooses how the failure is reported.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.activities.PrepaidActivity;
import com.weldero.android.utils.ExtKt;

public final class PrepaidErrorHandler implements Consumer {
    public final PrepaidActivity activity;

    @Override
    public final void accept(Object obj) {
        PrepaidActivity prepaidActivity = activity;
        // The cast is unchecked: any non-Throwable value throws ClassCastException here.
        Throwable throwable = (Throwable) obj;
        int initialMode = PrepaidActivity.initialMode;
        Intrinsics.checkNotNullParameter(prepaidActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.handleError(throwable, prepaidActivity);
    }

    public PrepaidErrorHandler(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }
}
