/*
 * Rx action whose run hides the prepaid plans activity's progress indicator, for use as a
 * no-argument step in a stream.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.PrepaidPlansActivity;

public final class PrepaidPlansHideProgressTask implements Action {
    public final PrepaidPlansActivity activity;

    public PrepaidPlansHideProgressTask(PrepaidPlansActivity prepaidPlansActivity) {
        this.activity = prepaidPlansActivity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
