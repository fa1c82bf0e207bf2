package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.ECommActivity;

/**
 * Click handler that only shows the bottom-sheet dialog given at construction. The clicked view is
 * not used.
 */
public final class BottomSheetShowClickListener implements View.OnClickListener {
    public final f.i.a.b.g.d bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheetDialog;
        int noIndex = ECommActivity.NO_INDEX;
        h.o.b.e_2.e(dialog, "$bottomSheetDialogService");
        dialog.show();
    }

    public BottomSheetShowClickListener(f.i.a.b.g.d dialog) {
        this.bottomSheetDialog = dialog;
    }
}
