/*
 * Click handler that shows the role bottom sheet given to its constructor. It reuses one dialog
 * object for every tap.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.LoginActivity;

public final class LoginRoleDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheetDialog;
        int defaultCode = LoginActivity.DEFAULT_CODE;
        // Throws if the dialog reference is null before show is reached.
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetRole");
        dialog.show();
    }

    public LoginRoleDialogClickListener(BottomSheetDialog dialog) {
        this.bottomSheetDialog = dialog;
    }
}
