/*
 * RxJava consumer that ignores the value it receives. It calls showProgress on the recharge
 * history activity with the flag fixed at construction, so each instance always passes the same
 * value.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.RechargeHistoryActivity;

public final class RechargeHistoryProgressHandler implements Consumer {
    public final RechargeHistoryActivity activity;

    public final boolean showProgress;

    public RechargeHistoryProgressHandler(RechargeHistoryActivity activity, boolean showProgress) {
        this.activity = activity;
        this.showProgress = showProgress;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity activity = this.activity;
        boolean showProgress = this.showProgress;
        activity.showProgress(showProgress);
    }
}
