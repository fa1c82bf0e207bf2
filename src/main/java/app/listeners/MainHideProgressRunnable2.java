package app.listeners;

import com.weldero.android.activities.MainActivity;

import h.o.b.e_2;

/**
 * Run callback that hides the main screen's progress indicator; it holds the activity until run.
 */
public final class MainHideProgressRunnable2 implements g.a.l.a {
    public final MainActivity activity;

    public MainHideProgressRunnable2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // g.a.l.a
    public final void run() {
        MainActivity mainActivity = this.activity;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        e_2.e(mainActivity, "this$0");
        mainActivity.hideProgress();
    }
}
