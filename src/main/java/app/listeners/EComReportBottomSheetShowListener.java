/*
 * Click listener that shows the e-commerce report's bottom sheet dialog, passed to its
 * constructor, every time the attached view is clicked.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

public final class EComReportBottomSheetShowListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public EComReportBottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.show();
    }
}
