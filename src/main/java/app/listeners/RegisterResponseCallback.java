/*
 * Consumes a Register response and picks a dialog action from its status string and OTP phrase,
 * falling back to the message alone or a generic snackbar.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.R;
import com.weldero.android.activities.RegisterActivity;
import com.weldero.android.models.Register;
import com.weldero.android.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RegisterResponseCallback implements Consumer {

    public final RegisterActivity activity;

    public RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        RegisterActivity this$0 = activity;
        Register register = (Register) obj;
        // Status is compared as the string "1" with null-safe equality; a non-empty otpPhrase here
        // selects AlertButtonAction 0.
        if (Intrinsics.areEqual(register.getStatus(), "1") && (register.getOtpPhrase().length() > 0)) {
            this$0.alertDialog(register.getMsg(), new AlertButtonAction(0, this$0), "Ok");
        } else if (Intrinsics.areEqual(register.getStatus(), "1") && register.getOtpPhrase().length() == 0) {
            this$0.alertDialog(register.getMsg(), new AlertButtonAction(1, this$0), "Ok");
        } else if (!StringsKt.isBlank(register.getMsg()) && register.getMsg().length() > 0) {
            this$0.alertDialog(register.getMsg(), new AlertButtonAction(2, this$0), "Ok");
        } else {
            // A failure with no message still tells the user.
            ExtKt.showSnackbar(this$0.findViewById(R.id.root), "Something went wrong");
        }
    }
}
