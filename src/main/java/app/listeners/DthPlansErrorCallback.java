/*
 * RxJava consumer for the DTH plans screen that casts each received value to Throwable and hands
 * it, with the DTHPlansActivity captured at construction, to ExtKt.handleError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.DTHPlansActivity;
import com.weldero.android.utils.ExtKt;

public final class DthPlansErrorCallback implements Consumer {

    public final DTHPlansActivity activity;

    public DthPlansErrorCallback(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        DTHPlansActivity this$0 = activity;
        Throwable th = (Throwable) obj;
        ExtKt.handleError(th, this$0);
    }
}
