package app.listeners;

import com.weldero.android.activities.RechargeHistoryActivity;

public final class RechargeHistoryErrorCallback implements g.a.l.b {

    public final RechargeHistoryActivity activity;

    public RechargeHistoryErrorCallback(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Casts to Throwable and uses the activity's own showError, not ExtKt.handleError.
     */
    @Override
    public final void a(Object obj) {
        RechargeHistoryActivity this$0 = activity;
        Throwable th = (Throwable) obj;
        this$0.showError(th);
    }
}
