/*
 * A click listener on the operator screen that shows a bottom sheet. The dialog is built elsewhere
 * and handed in, and every click calls show on that same dialog instance.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.OperatorActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class OperatorSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public OperatorSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheetDialog;
        final int n = OperatorActivity.DEFAULT_INDEX;
        // If the dialog is null, this throws here rather than failing later inside show.
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        dialog.show();
    }
}
