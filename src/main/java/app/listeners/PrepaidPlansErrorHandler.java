/*
 * An RxJava error consumer for the prepaid plans screen. Each Throwable it receives is passed,
 * together with the PrepaidPlansActivity, to ExtKt.handleError, which reports it in the context of
 * that screen.
 */
package app.listeners;

import com.weldero.android.activities.PrepaidPlansActivity;
import com.weldero.android.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PrepaidPlansErrorHandler implements Consumer<Throwable> {
    public final PrepaidPlansActivity activity;

    public PrepaidPlansErrorHandler(PrepaidPlansActivity prepaidPlansActivity) {
        this.activity = prepaidPlansActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        PrepaidPlansActivity prepaidPlansActivity = this.activity;
        int n = PrepaidPlansActivity.DEFAULT_FLAG;
        // If the activity captured at construction is null, this throws before the error is
        // handled.
        Intrinsics.checkNotNullParameter(prepaidPlansActivity, "this$0");
        // If the throwable is null, this throws, so handleError receives a non-null error.
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.handleError(throwable, prepaidPlansActivity);
    }
}
