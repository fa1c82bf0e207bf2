/*
 * RxJava Action that hides the operator activity's progress indicator when run. It suits doFinally
 * or completion steps in a chain.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.OperatorActivity;

public final class OperatorHideProgressTask implements Action {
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
