package app.listeners;

import com.weldero.android.activities.BBPSActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Error callback for BBPSActivity. It passes the throwable and the activity to ExtKt.handleError
 * and does nothing else.
 */
public final class BBPSErrorHandler implements g.a.l.b {
    public final BBPSActivity activity;

    @Override
    public final void a(Object obj) {
        BBPSActivity bBPSActivity = activity;
        Throwable throwable = (Throwable) obj;
        int defaultFlag = BBPSActivity.DEFAULT_FLAG;
        h.o.b.e_2.e(bBPSActivity, "this$0");
        h.o.b.e_2.d(throwable, "throwable");
        ExtKt.handleError(throwable, bBPSActivity);
    }

    public BBPSErrorHandler(BBPSActivity bBPSActivity) {
        this.activity = bBPSActivity;
    }
}
