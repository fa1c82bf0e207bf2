package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.AddMemberActivity;

/**
 * Click handler that only shows the group bottom sheet given at construction.
 */
public final class AddMemberGroupClickListener implements View.OnClickListener {
    public final f.i.a.b.g.d bottomSheetDialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = bottomSheetDialog;
        int initialIndex = AddMemberActivity.initialIndex;
        h.o.b.e_2.e(dialog, "$bottomSheetGroup");
        dialog.show();
    }

    public AddMemberGroupClickListener(f.i.a.b.g.d dialog) {
        this.bottomSheetDialog = dialog;
    }
}
