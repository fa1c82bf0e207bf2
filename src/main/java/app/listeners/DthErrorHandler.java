package app.listeners;

import com.weldero.android.activities.DTHActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Passes the error to ExtKt.handleError with the DTH activity.
 */
public final class DthErrorHandler implements g.a.l.b {
    public final DTHActivity activity;

    public DthErrorHandler(DTHActivity dTHActivity) {
        this.activity = dTHActivity;
    }

    @Override
    public final void a(Object obj) {
        // Anything other than a Throwable makes this cast throw ClassCastException.
        ExtKt.handleError((Throwable) obj, this.activity);
    }
}
