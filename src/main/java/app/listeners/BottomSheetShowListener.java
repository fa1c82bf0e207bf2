package app.listeners;

import android.view.View;

/**
 * Every click shows the dialog given at construction; the clicked view is ignored.
 */
public final class BottomSheetShowListener implements View.OnClickListener {

    public final f.i.a.b.g.d dialog;

    public BottomSheetShowListener(f.i.a.b.g.d dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.show();
    }
}
