/*
 * RxJava Action that hides the manage-member activity's progress indicator when run. It suits
 * doFinally, which runs after success, error or disposal.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.ManageMemberActivity;

public final class ManageMemberHideProgressTask implements Action {
    public final ManageMemberActivity activity;

    public ManageMemberHideProgressTask(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        activity.hideProgress();
    }
}
