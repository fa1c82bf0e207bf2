/*
 * An RxJava error consumer for the e-commerce screen. Every Throwable it receives is passed,
 * together with the ECommActivity, to ExtKt.handleError for reporting.
 */
package app.listeners;

import com.weldero.android.activities.ECommActivity;
import com.weldero.android.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ECommErrorHandler implements Consumer<Throwable> {
    public final ECommActivity activity;

    public ECommErrorHandler(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ECommActivity eCommActivity = this.activity;
        int n = ECommActivity.NO_INDEX;
        // If the activity captured at construction is null, this throws before the error is
        // handled.
        Intrinsics.checkNotNullParameter(eCommActivity, "this$0");
        // If the throwable is null, this throws, so handleError gets a non-null error.
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.handleError(throwable, eCommActivity);
    }
}
