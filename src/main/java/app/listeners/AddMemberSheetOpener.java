package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.AddMemberActivity;

import h.o.b.e_2;

/**
 * Click handler that shows the bottom sheet passed in by the caller; it creates nothing itself.
 */
public final class AddMemberSheetOpener implements View.OnClickListener {

    public final f.i.a.b.g.d bottomSheet;

    public AddMemberSheetOpener(f.i.a.b.g.d bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheet;
        int initialIndex = AddMemberActivity.initialIndex;
        e_2.e(dialog, "$bottomSheetDialog");
        dialog.show();
    }
}
