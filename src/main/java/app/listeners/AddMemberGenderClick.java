package app.listeners;

import android.view.View;

import f.i.a.b.g.d;

/**
 * Only shows the given sheet; the clicked view is ignored.
 */
public final class AddMemberGenderClick implements View.OnClickListener {
    public final d bottomSheetDialog;

    public AddMemberGenderClick(d dVar) {
        this.bottomSheetDialog = dVar;
    }

    @Override
    public final void onClick(View view) {
        this.bottomSheetDialog.show();
    }
}
