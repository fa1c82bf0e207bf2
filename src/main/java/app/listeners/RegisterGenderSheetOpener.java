/*
 * Click handler that shows the gender bottom-sheet dialog passed in at construction. The caller
 * builds and owns the sheet, and each click calls show on that same instance.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.RegisterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterGenderSheetOpener implements View.OnClickListener {

    public final BottomSheetDialog bottomSheet;

    public RegisterGenderSheetOpener(BottomSheetDialog bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheet;
        int defaultIndex = RegisterActivity.DEFAULT_INDEX;
        // Throws a Kotlin null-check exception before show is reached if the sheet was constructed
        // null.
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetGender");
        dialog.show();
    }
}
