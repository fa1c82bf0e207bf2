package app.listeners;

import com.weldero.android.activities.RegisterActivity;
import com.weldero.android.utils.ExtKt;

/**
 * The emitted value is cast to Throwable, so any other value throws ClassCastException. Display is
 * left to ExtKt.handleError.
 */
public final class RegisterErrorHandler implements g.a.l.b {
    public final RegisterActivity activity;

    public RegisterErrorHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        RegisterActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.handleError(throwable, activity);
    }
}
