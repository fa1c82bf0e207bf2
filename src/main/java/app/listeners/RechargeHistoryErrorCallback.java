/*
 * RxJava consumer for recharge history errors: it casts each received value to Throwable and
 * passes it to the activity's own showError, not ExtKt.handleError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.RechargeHistoryActivity;

public final class RechargeHistoryErrorCallback implements Consumer {

    public final RechargeHistoryActivity activity;

    public RechargeHistoryErrorCallback(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        RechargeHistoryActivity this$0 = activity;
        Throwable th = (Throwable) obj;
        this$0.showError(th);
    }
}
