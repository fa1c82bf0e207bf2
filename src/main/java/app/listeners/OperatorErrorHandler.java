package app.listeners;

import com.weldero.android.activities.OperatorActivity;
import com.weldero.android.utils.ExtKt;

/**
 * The emitted value is cast to Throwable, so any other value throws ClassCastException. Display is
 * left to ExtKt.handleError.
 */
public final class OperatorErrorHandler implements g.a.l.b {
    public final OperatorActivity activity;

    public OperatorErrorHandler(OperatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        OperatorActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.handleError(throwable, activity);
    }
}
