/*
 * RxJava error consumer that passes the throwable, together with the operator activity, to
 * ExtKt.handleError, which does all of the reporting.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.OperatorActivity;
import com.weldero.android.utils.ExtKt;

public final class OperatorErrorHandler implements Consumer {
    public final OperatorActivity activity;

    public OperatorErrorHandler(OperatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        OperatorActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.handleError(throwable, activity);
    }
}
