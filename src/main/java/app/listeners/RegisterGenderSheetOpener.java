package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.RegisterActivity;

import h.o.b.e_2;

/**
 * Click handler that shows the gender bottom sheet passed in by the caller; it creates nothing
 * itself.
 */
public final class RegisterGenderSheetOpener implements View.OnClickListener {

    public final f.i.a.b.g.d bottomSheet;

    public RegisterGenderSheetOpener(f.i.a.b.g.d bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheet;
        int defaultIndex = RegisterActivity.DEFAULT_INDEX;
        e_2.e(dialog, "$bottomSheetGender");
        dialog.show();
    }
}
