/*
 * Rx action whose run hides the login activity's progress indicator, for use as a no-argument step
 * in a stream.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.LoginActivity;

public final class LoginHideProgressTask implements Action {
    public final LoginActivity activity;

    public LoginHideProgressTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
