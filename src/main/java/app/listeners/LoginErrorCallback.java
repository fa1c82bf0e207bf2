package app.listeners;

import com.weldero.android.activities.LoginActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Casts the received object to Throwable and passes it to ExtKt.handleError with this activity.
 */
public final class LoginErrorCallback implements g.a.l.b {

    public final LoginActivity activity;

    public LoginErrorCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        ExtKt.handleError((Throwable) obj, this.activity);
    }
}
