/*
 * RxJava Action that hides the add-member activity's progress indicator when run. As an Action it
 * fits doFinally, which runs after success, error or disposal.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.AddMemberActivity;
import com.weldero.android.activities.BaseActivity;

public final class AddMemberHideProgressTask implements Action {
    public final AddMemberActivity activity;

    public AddMemberHideProgressTask(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        activity.hideProgress();
    }
}
