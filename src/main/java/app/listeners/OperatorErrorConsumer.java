/*
 * RxJava error consumer for OperatorActivity. It casts the incoming object to Throwable, checks
 * that the activity and the throwable are both non-null, and passes them to ExtKt.handleError.
 */
package app.listeners;

import com.weldero.android.activities.OperatorActivity;
import com.weldero.android.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class OperatorErrorConsumer implements Consumer {
    public final OperatorActivity activity;

    public OperatorErrorConsumer(OperatorActivity operatorActivity) {
        this.activity = operatorActivity;
    }

    @Override
    public final void accept(Object obj) {
        OperatorActivity operatorActivity = this.activity;
        Throwable th = (Throwable) obj;
        int defaultIndex = OperatorActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(operatorActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "throwable");
        ExtKt.handleError(th, operatorActivity);
    }
}
