/*
 * Click handler that shows the bottom sheet dialog given at construction. Because it reuses one
 * dialog object, each tap reopens the same sheet with whatever state it last held.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.ECommActivity;

public final class BottomSheetShowClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheetDialog;
        int noIndex = ECommActivity.NO_INDEX;
        // Throws if the dialog reference is null rather than calling show on it.
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialogService");
        dialog.show();
    }

    public BottomSheetShowClickListener(BottomSheetDialog dialog) {
        this.bottomSheetDialog = dialog;
    }
}
