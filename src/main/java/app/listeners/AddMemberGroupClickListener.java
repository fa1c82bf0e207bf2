/*
 * Click handler that opens the bottom sheet dialog passed to its constructor. Every tap calls show
 * on that same dialog object, so the sheet keeps its contents between openings.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.AddMemberActivity;

public final class AddMemberGroupClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheetDialog;
        int initialIndex = AddMemberActivity.initialIndex;
        // Throws if the held dialog is null, so show is never reached on a missing dialog.
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetGroup");
        dialog.show();
    }

    public AddMemberGroupClickListener(BottomSheetDialog dialog) {
        this.bottomSheetDialog = dialog;
    }
}
