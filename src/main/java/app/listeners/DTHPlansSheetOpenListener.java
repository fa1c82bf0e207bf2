/*
 * Opens a bottom sheet passed in at construction. Each click checks that the dialog reference is
 * non-null and calls show, so the sheet's content must be prepared before the tap.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.DTHPlansActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DTHPlansSheetOpenListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public DTHPlansSheetOpenListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheetDialog;
        int noIndex = DTHPlansActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        dialog.show();
    }
}
