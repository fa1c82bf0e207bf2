/*
 * Click handler that invokes the onCompleteCallback held by the LoginActivity captured at
 * construction; the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.LoginActivity;

public final class LoginClickListener3 implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginClickListener3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginActivity this$0 = this.activity;
        this$0.onCompleteCallback.invoke();
    }
}
