/*
 * Click handler that shows the BottomSheetDialog given at construction on every click; the clicked
 * view is ignored, so one instance can serve several views.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ShowBottomSheetClickListener implements View.OnClickListener {

    public final BottomSheetDialog bottomSheetDialog;

    public ShowBottomSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        bottomSheetDialog.show();
    }
}
