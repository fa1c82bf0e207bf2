/*
 * RxJava Action that calls hideProgress on the held e-commerce activity when run, for stream hooks
 * that take no arguments.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.ECommActivity;

public final class ECommHideProgressRunnable implements Action {

    public final ECommActivity activity;

    public ECommHideProgressRunnable(ECommActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
