/*
 * Builds and shows the forgot-password dialog from the login screen. It inflates
 * dialog_forgot_password, tints the mobile input box, clears input errors as the user types, and
 * wires the submit and close buttons. The created dialog is then stored on the activity as
 * onCompleteCallback, wrapped in DismissDialogAction, so that other code on the activity can close
 * it.
 */
package app.listeners;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import com.weldero.android.R;
import com.weldero.android.activities.LoginActivity;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginForgotPasswordClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.dialog_forgot_password, null);
        builder.setView(dialogView);
        TextInputLayout layout = (TextInputLayout) dialogView.findViewById(R.id.tilMobile);
        // The box colour is the primary colour at 0.2F alpha, a 20% tint.
        ExtKt.setBoxColor(layout, ExtKt.withAlpha(ExtKt.primaryColor(), 0.2F));
        TextInputEditText text = (TextInputEditText) dialogView.findViewById(R.id.etMobile);
        // The text watcher gets the whole inflated dialog view, not only the edit text.
        ExtKt.onTextChanged(text, new InputNonEmptyErrorClearer(dialogView));
        ((MaterialButton) dialogView.findViewById(R.id.btnSubmit2))
                .setOnClickListener(new MobileSubmitClickListener(activity, dialogView));
        ((MaterialButton) dialogView.findViewById(R.id.btnClose2))
                .setOnClickListener(new LoginClickListener(activity));
        // dialog is not cancelable
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        // Each click builds a new dialog and overwrites onCompleteCallback, so only the most
        // recent dialog can be reached through it.
        activity.onCompleteCallback = new DismissDialogAction(dialog);
    }
}
