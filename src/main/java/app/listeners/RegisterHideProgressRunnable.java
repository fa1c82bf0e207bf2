/*
 * RxJava Action that calls hideProgress on the held registration activity when run, for stream
 * hooks that take no arguments.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.RegisterActivity;

public final class RegisterHideProgressRunnable implements Action {

    public final RegisterActivity activity;

    public RegisterHideProgressRunnable(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
