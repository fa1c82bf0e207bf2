/*
 * RxJava consumer for the e-commerce report screen: it casts each received value to Throwable and
 * passes it, together with the EComReportActivity captured at construction, to ExtKt.handleError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.EComReportActivity;
import com.weldero.android.utils.ExtKt;

public final class EComReportErrorCallback2 implements Consumer {

    public final EComReportActivity activity;

    public EComReportErrorCallback2(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        EComReportActivity this$0 = activity;
        Throwable th = (Throwable) obj;
        ExtKt.handleError(th, this$0);
    }
}
