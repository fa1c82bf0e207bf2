/*
 * RxJava Action that hides MainActivity's progress indicator whenever its stream invokes it. It
 * holds nothing besides the activity.
 */
package app.listeners;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.activities.MainActivity;

public final class MainHideProgressRunnable implements Action {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        int defaultFlag = MainActivity.DEFAULT_FLAG;
        // Throws on a null activity, so hideProgress is never called on null.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.hideProgress();
    }

    public MainHideProgressRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
