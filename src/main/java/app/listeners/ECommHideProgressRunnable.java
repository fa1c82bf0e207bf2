package app.listeners;

import com.weldero.android.activities.ECommActivity;

/**
 * When run, calls hideProgress on the ECommActivity it was built with.
 */
public final class ECommHideProgressRunnable implements g.a.l.a {

    public final ECommActivity activity;

    public ECommHideProgressRunnable(ECommActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
