/*
 * An RxJava error consumer for the commission screen. Each Throwable a stream delivers is passed,
 * together with the CommissionActivity, to ExtKt.handleError, which reports it in the context of
 * that screen.
 */
package app.listeners;

import com.weldero.android.activities.CommissionActivity;
import com.weldero.android.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CommissionErrorHandler implements Consumer<Throwable> {
    public final CommissionActivity activity;

    public CommissionErrorHandler(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        CommissionActivity commissionActivity = this.activity;
        int n = CommissionActivity.INITIAL_TAB;
        // If the activity captured at construction is null, this throws before any error handling
        // runs.
        Intrinsics.checkNotNullParameter(commissionActivity, "this$0");
        // If the throwable is null, this throws, so handleError never receives a null error.
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.handleError(throwable, commissionActivity);
    }
}
