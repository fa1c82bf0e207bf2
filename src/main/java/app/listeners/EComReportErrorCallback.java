package app.listeners;

import com.weldero.android.activities.EComReportActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Casts the received object to Throwable and hands it, with this activity, to ExtKt.handleError.
 */
public final class EComReportErrorCallback implements g.a.l.b {

    public final EComReportActivity activity;

    public EComReportErrorCallback(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        ExtKt.handleError((Throwable) obj, this.activity);
    }
}
