/*
 * Handles the server's reply to a password change. The BaseResponse's status, isAppOut flag and
 * msg decide what happens. On success, the activity's newPassword is stored through ApiConstants.
 * In both the success and the non-app-out failure cases, a ChangePasswordFinishAction is built
 * with the outcome flag (true or false) and the activity, and it becomes the alert's action.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.R;
import com.weldero.android.activities.ChangePasswordActivity;
import com.weldero.android.models.BaseResponse;

import app.dialog.ApiConstants;

/**
 * On status 1, stores the new password and shows a confirmation dialog. Any other status shows the
 * logout dialog when the login key expired, else the server's message.
 */
public final class ChangePasswordResponseListener implements Consumer {
    public final ChangePasswordActivity activity;

    @Override
    public final void accept(Object obj) {
        ChangePasswordActivity changePasswordActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int initialValue = ChangePasswordActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(changePasswordActivity, "this$0");
        // Only status 1 counts as success; every other status value takes the failure branch.
        boolean isChanged = baseResponse.getStatus() == 1;
        if (isChanged) {
            // Stored before any dialog appears, so the saved password is already the new one
            // whatever the user taps next.
            ApiConstants.setPassword(changePasswordActivity.newPassword);
            // Inside this branch isChanged is true, so the success message resource and the OK
            // button text are the ones used.
            String string = changePasswordActivity.getString(isChanged ? R.string.msg_password_changed : R.string.error_msg_password_change);
            Intrinsics.checkNotNullExpressionValue(string, "getString(if (isChanged) R.string.msg_password_changed else R.string.error_msg_password_change)");
            ChangePasswordFinishAction changePasswordFinishAction = new ChangePasswordFinishAction(isChanged, changePasswordActivity);
            String buttonText;
            if (isChanged) {
                buttonText = "OK";
            } else {
                if (isChanged) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                buttonText = "Edit";
            }
            changePasswordActivity.alertDialog(string, changePasswordFinishAction, buttonText);
        } else {
            // Called on every failed reply, with isAppOut passed as the argument.
            changePasswordActivity.showLogoutDialog(baseResponse.isAppOut());
            // When the reply does not mark the app as logged out, the server message is shown with
            // an Edit button and a false success flag.
            if (!baseResponse.isAppOut()) {
                changePasswordActivity.alertDialog(baseResponse.getMsg(), new ChangePasswordFinishAction(false, changePasswordActivity), "Edit");
            }
        }
    }

    public ChangePasswordResponseListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }
}
