/*
 * Shows the bottom sheet given at construction when clicked. The clicked view is ignored, so one
 * instance can serve any number of views.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AddMemberDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public AddMemberDialogClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheetDialog;
        dialog.show();
    }
}
