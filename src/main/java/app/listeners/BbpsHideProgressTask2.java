/*
 * RxJava Action whose run calls hideProgress on the BBPSActivity captured at construction; it
 * takes no input and keeps no other state.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.BBPSActivity;

public final class BbpsHideProgressTask2 implements Action {

    public final BBPSActivity activity;

    public BbpsHideProgressTask2(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BBPSActivity this$0 = activity;
        this$0.hideProgress();
    }
}
