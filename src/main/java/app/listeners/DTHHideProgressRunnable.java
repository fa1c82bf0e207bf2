/*
 * RxJava Action that calls hideProgress on the held DTH activity when run, for stream hooks that
 * take no arguments.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.DTHActivity;

public final class DTHHideProgressRunnable implements Action {

    public final DTHActivity activity;

    public DTHHideProgressRunnable(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
