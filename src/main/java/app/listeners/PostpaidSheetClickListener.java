/*
 * A click listener on the postpaid screen that shows a bottom sheet. The dialog is created
 * elsewhere and passed in, and every click calls show on that same instance.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.weldero.android.activities.PostpaidActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PostpaidSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public PostpaidSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheetDialog;
        int n = PostpaidActivity.DEFAULT_INDEX;
        // If the dialog is null, this throws here instead of failing later inside show.
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        dialog.show();
    }
}
