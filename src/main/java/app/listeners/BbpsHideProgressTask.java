/*
 * RxJava Action that hides the BBPS activity's progress indicator when run. It suits doFinally or
 * completion steps.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.BBPSActivity;
import com.weldero.android.activities.BaseActivity;

public final class BbpsHideProgressTask implements Action {
    public final BBPSActivity activity;

    public BbpsHideProgressTask(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        activity.hideProgress();
    }
}
