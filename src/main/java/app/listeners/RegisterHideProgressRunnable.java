package app.listeners;

import com.weldero.android.activities.RegisterActivity;

/**
 * When run, calls hideProgress on the register activity it was built with.
 */
public final class RegisterHideProgressRunnable implements g.a.l.a {

    public final RegisterActivity activity;

    public RegisterHideProgressRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
