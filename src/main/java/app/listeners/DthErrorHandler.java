/*
 * Rx error consumer for the DTH screen that passes each received Throwable to the shared
 * ExtKt.handleError together with the DTH activity.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.DTHActivity;
import com.weldero.android.utils.ExtKt;

public final class DthErrorHandler implements Consumer {
    public final DTHActivity activity;

    public DthErrorHandler(DTHActivity dTHActivity) {
        this.activity = dTHActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((Throwable) obj, this.activity);
    }
}
