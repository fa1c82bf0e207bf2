/*
 * Cancel handler for PrepaidActivity's dialog. It blanks the stored phoneNumber and amount, then
 * dismisses the dialog.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.PrepaidActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrepaidDialogDismissListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidDialogDismissListener(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrepaidActivity prepaidActivity = this.activity;
        int initialMode = PrepaidActivity.initialMode;
        Intrinsics.checkNotNullParameter(prepaidActivity, "this$0");
        // The fields are cleared before the dialog check, so they end empty even when dialog is
        // uninitialized and the method throws.
        prepaidActivity.phoneNumber = "";
        prepaidActivity.amount = "";
        androidx.appcompat.app.AlertDialog dialog = prepaidActivity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
