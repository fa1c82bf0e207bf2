package app.listeners;

import com.weldero.android.activities.BBPSActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Error callback for BBPSActivity. It has the same handling as BBPSErrorHandler, through
 * ExtKt.handleError.
 */
public final class BBPSThrowableHandler implements g.a.l.b {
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

    public BBPSThrowableHandler(BBPSActivity bBPSActivity) {
        this.activity = bBPSActivity;
    }
}
