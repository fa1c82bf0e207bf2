/*
 * Click handler that opens the operator bottom sheet passed in at construction. The same dialog
 * instance is shown on every tap.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.EComReportActivity;

public final class EComOperatorDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheetDialog;
        int noIndex = EComReportActivity.NO_INDEX;
        // Throws if the dialog reference is null, so show is never called on null.
        Intrinsics.checkNotNullParameter(dialog, "$bsdOperator");
        dialog.show();
    }

    public EComOperatorDialogClickListener(BottomSheetDialog dialog) {
        this.bottomSheetDialog = dialog;
    }
}
