package app.listeners;

import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.OperatorActivity;

/**
 * Takes no input. Each run calls hideProgress on the operator activity.
 */
public final class OperatorHideProgressTask implements g.a.l.a {
    public final OperatorActivity activity;

    public OperatorHideProgressTask(OperatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        activity.hideProgress();
    }
}
