/*
 * RxJava completion action that hides the main screen's progress indicator when a stream ends. The
 * activity is null-checked on each run before hideProgress is called.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainHideProgressRunnable2 implements Action {
    public final MainActivity activity;

    public MainHideProgressRunnable2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        MainActivity mainActivity = this.activity;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.hideProgress();
    }
}
