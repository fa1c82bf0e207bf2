/*
 * A click listener on the e-commerce report screen that shows a service-selection bottom sheet.
 * The dialog is built elsewhere and passed in, and every click calls show on that same instance.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.EComReportActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class EComServiceSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bsdService;

    public EComServiceSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bsdService = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bsdService;
        int n = EComReportActivity.DEFAULT_FLAG;
        // If the dialog is null, this throws here instead of failing inside show.
        Intrinsics.checkNotNullParameter(dialog, "$bsdService");
        dialog.show();
    }
}
