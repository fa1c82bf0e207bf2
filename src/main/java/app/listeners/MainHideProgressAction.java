/*
 * RxJava Action bound to one MainActivity that calls hideProgress when run, after checking that
 * the activity is non-null. run takes no input, so every invocation hides the same activity's
 * progress.
 */
package app.listeners;

import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.MainActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class MainHideProgressAction implements Action {
    public final MainActivity activity;

    public MainHideProgressAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        BaseActivity baseActivity = this.activity;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
