/*
 * RxJava Action whose run method calls hideProgress on the held add-member activity; it takes no
 * input, so it fits no-argument stream hooks.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.AddMemberActivity;

/**
 * The activity is held by a public final field, so the Action keeps a reference to it for as long
 * as the Action lives.
 */
public final class AddMemberHideProgressRunnable implements Action {

    public final AddMemberActivity activity;

    public AddMemberHideProgressRunnable(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
