package app.listeners;

import android.view.View;

public final class EComReportBottomSheetShowListener implements View.OnClickListener {

    public final f.i.a.b.g.d dialog;

    public EComReportBottomSheetShowListener(f.i.a.b.g.d dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.show();
    }
}
