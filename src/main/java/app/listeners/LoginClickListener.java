/*
 * Click handler that runs the function stored in LoginActivity's onCompleteCallback field. The
 * field is read at click time, so changing it changes what a tap does.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.weldero.android.activities.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = activity;
        int defaultCode = LoginActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // Throws NullPointerException if onCompleteCallback is null when the view is tapped.
        loginActivity.onCompleteCallback.invoke();
    }

    public LoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
