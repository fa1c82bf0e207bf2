/*
 * An RxJava error consumer for the recharge history screen. Each Throwable goes to the activity's
 * own showError method rather than to ExtKt.handleError.
 */
package app.listeners;

import com.weldero.android.activities.RechargeHistoryActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class RechargeHistoryErrorHandler implements Consumer<Throwable> {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryErrorHandler(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        RechargeHistoryActivity rechargeHistoryActivity = this.activity;
        int n = RechargeHistoryActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(rechargeHistoryActivity, "this$0");
        // If the throwable is null, this throws, so showError never receives a null error.
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        rechargeHistoryActivity.showError(throwable);
    }
}
