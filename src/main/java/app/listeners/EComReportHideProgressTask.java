/*
 * RxJava Action that hides the e-commerce report activity's progress indicator when run. It suits
 * doFinally, which runs after success, error or disposal.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.EComReportActivity;

public final class EComReportHideProgressTask implements Action {
    public final EComReportActivity activity;

    public EComReportHideProgressTask(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        activity.hideProgress();
    }
}
