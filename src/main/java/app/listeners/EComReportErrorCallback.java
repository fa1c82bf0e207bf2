/*
 * RxJava error consumer for the e-commerce report screen; it casts the emitted value to Throwable
 * and passes it, with the activity, to ExtKt.handleError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.EComReportActivity;
import com.weldero.android.utils.ExtKt;

public final class EComReportErrorCallback implements Consumer {

    public final EComReportActivity activity;

    public EComReportErrorCallback(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((Throwable) obj, this.activity);
    }
}
