package app.listeners;

import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.RechargeHistoryActivity;

public final class RechargeHistoryProgressHandler implements g.a.l.b {
    public final RechargeHistoryActivity activity;

    public final boolean showProgress;

    public RechargeHistoryProgressHandler(RechargeHistoryActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    /**
     * The emitted value is ignored. The flag fixed at construction is what showProgress receives
     * on every call.
     */
    @Override
    public final void a(Object obj) {
        BaseActivity activity = this.activity;
        boolean showProgress = this.showProgress;
        activity.showProgress(showProgress);
    }
}
