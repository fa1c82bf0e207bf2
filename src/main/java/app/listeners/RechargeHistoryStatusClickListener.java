/*
 * Click handler that shows the status bottom sheet passed to its constructor. Every tap reopens
 * that same dialog object.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.RechargeHistoryActivity;

public final class RechargeHistoryStatusClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheetDialog;
        int defaultFlag = RechargeHistoryActivity.DEFAULT_FLAG;
        // Throws if the dialog reference is null rather than calling show on it.
        Intrinsics.checkNotNullParameter(dialog, "$bsdStatus");
        dialog.show();
    }

    public RechargeHistoryStatusClickListener(BottomSheetDialog dialog) {
        this.bottomSheetDialog = dialog;
    }
}
