package app.listeners;

import com.weldero.android.activities.RegisterActivity;
import com.weldero.android.utils.ExtKt;

public final class RegisterErrorCallback implements g.a.l.b {

    public final RegisterActivity activity;

    public RegisterErrorCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives a Throwable and forwards it with this activity to ExtKt.handleError.
     */
    @Override
    public final void a(Object obj) {
        RegisterActivity this$0 = activity;
        Throwable th = (Throwable) obj;
        ExtKt.handleError(th, this$0);
    }
}
