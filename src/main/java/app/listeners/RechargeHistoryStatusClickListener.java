package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.RechargeHistoryActivity;

/**
 * Click handler that only shows the status bottom sheet passed in at construction.
 */
public final class RechargeHistoryStatusClickListener implements View.OnClickListener {
    public final f.i.a.b.g.d bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheetDialog;
        int defaultFlag = RechargeHistoryActivity.DEFAULT_FLAG;
        h.o.b.e_2.e(dialog, "$bsdStatus");
        dialog.show();
    }

    public RechargeHistoryStatusClickListener(f.i.a.b.g.d dialog) {
        this.bottomSheetDialog = dialog;
    }
}
