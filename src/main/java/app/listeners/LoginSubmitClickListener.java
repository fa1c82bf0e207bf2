/*
 * Handles the login button. It reads the user id and password into the activity, runs the checks,
 * and starts a login only when they all pass.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.R;
import com.weldero.android.activities.LoginActivity;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Validates the login form and starts a login only when every check passes.
 */
public final class LoginSubmitClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginSubmitClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        int n = LoginActivity.DEFAULT_CODE;
        // Throws at once if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // The keyboard is hidden before any check, so it also closes when validation fails.
        ExtKt.hideKeyboard(loginActivity);
        // Username and password are stored on the activity before validation, so they change even
        // when validation fails. String.valueOf turns null text into "null", which counts as
        // non-empty.
        loginActivity.username = String.valueOf(((TextInputEditText) loginActivity.findViewById(R.id.etUser)).getText());
        loginActivity.password = String.valueOf(((TextInputEditText) loginActivity.findViewById(R.id.etPass)).getText());
        boolean valid;
        // Checks run in this order and stop at the first failure: network, user id, password,
        // role. Only the failing field gets an error.
        if (ExtKt.isNetworkAvailable(loginActivity, true)) {
            if (loginActivity.username.length() == 0) {
                ((TextInputLayout) loginActivity.findViewById(R.id.tilUser)).setError("Please enter user id");
                valid = false;
            } else if (loginActivity.password.length() == 0) {
                ((TextInputLayout) loginActivity.findViewById(R.id.tilPass)).setError("Please enter password");
                valid = false;
            } else if (loginActivity.role.length() != 0) {
                valid = true;
            } else {
                ((TextInputLayout) loginActivity.findViewById(R.id.tilRole)).setError("Please select role");
                valid = false;
            }
        } else {
            valid = false;
        }
        if (valid) {
            // roleType is reset to 0 just before performLogin(true), so this button always logs in
            // with role type 0.
            loginActivity.roleType = 0;
            loginActivity.performLogin(true);
        }
    }
}
