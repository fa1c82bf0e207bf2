/*
 * Click listener that shows the postpaid bottom sheet dialog, passed to its constructor, each time
 * the attached view is clicked.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

public final class PostpaidBottomSheetShowListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public PostpaidBottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.show();
    }
}
