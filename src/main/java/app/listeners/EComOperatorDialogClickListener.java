package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.EComReportActivity;

/**
 * Click handler that only shows the operator bottom sheet given at construction. The clicked view
 * is ignored.
 */
public final class EComOperatorDialogClickListener implements View.OnClickListener {
    public final f.i.a.b.g.d bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheetDialog;
        int noIndex = EComReportActivity.NO_INDEX;
        h.o.b.e_2.e(dialog, "$bsdOperator");
        dialog.show();
    }

    public EComOperatorDialogClickListener(f.i.a.b.g.d dialog) {
        this.bottomSheetDialog = dialog;
    }
}
