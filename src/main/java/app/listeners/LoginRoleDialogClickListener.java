package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.LoginActivity;

/**
 * Click handler that only shows the role bottom sheet given at construction.
 */
public final class LoginRoleDialogClickListener implements View.OnClickListener {
    public final f.i.a.b.g.d bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheetDialog;
        int defaultCode = LoginActivity.DEFAULT_CODE;
        h.o.b.e_2.e(dialog, "$bottomSheetRole");
        dialog.show();
    }

    public LoginRoleDialogClickListener(f.i.a.b.g.d dialog) {
        this.bottomSheetDialog = dialog;
    }
}
