/*
 * Click listener that opens a bottom sheet dialog supplied at construction; every click on the
 * view it is attached to calls show on that same dialog.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AddMemberGenderClick implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public AddMemberGenderClick(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        this.bottomSheetDialog.show();
    }
}
