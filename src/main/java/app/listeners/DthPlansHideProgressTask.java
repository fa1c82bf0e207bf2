/*
 * RxJava Action that, each time it runs, calls hideProgress on the DTHPlansActivity it was
 * constructed with; it takes no input of its own.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.DTHPlansActivity;

public final class DthPlansHideProgressTask implements Action {

    public final DTHPlansActivity activity;

    public DthPlansHideProgressTask(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DTHPlansActivity this$0 = activity;
        this$0.hideProgress();
    }
}
