/*
 * RxJava error consumer for the login screen that casts the value to Throwable and passes it, with
 * the activity, to ExtKt.handleError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.LoginActivity;
import com.weldero.android.utils.ExtKt;

public final class LoginErrorCallback implements Consumer {

    public final LoginActivity activity;

    public LoginErrorCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((Throwable) obj, this.activity);
    }
}
