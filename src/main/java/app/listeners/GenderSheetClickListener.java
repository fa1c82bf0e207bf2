/*
 * A click listener on the add-member screen that shows the gender bottom sheet. The dialog is
 * created elsewhere and passed in, and each click calls show on that same instance.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.AddMemberActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class GenderSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetGender;

    public GenderSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetGender = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheetGender;
        int n = AddMemberActivity.initialIndex;
        // If the dialog is null, this throws here instead of failing inside show.
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetGender");
        dialog.show();
    }
}
