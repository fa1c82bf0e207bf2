/*
 * Click handler for PostpaidActivity that dismisses the AlertDialog held in the activity's dialog
 * field. The reset comes first, so number and amount are already empty even if the dialog field
 * turns out unset.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.weldero.android.activities.PostpaidActivity;

/**
 * Clears the pending number and amount, then closes the dialog.
 */
public final class PostpaidResetDialogClickListener implements View.OnClickListener {
    public final PostpaidActivity activity;

    @Override
    public final void onClick(View view) {
        PostpaidActivity postpaidActivity = activity;
        int initialState = PostpaidActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(postpaidActivity, "this$0");
        // Number and amount reset to empty strings, not null.
        postpaidActivity.number = "";
        postpaidActivity.amount = "";
        androidx.appcompat.app.AlertDialog dialog = postpaidActivity.dialog;
        // Dismissing closes the dialog but leaves it assigned to the field.
        if (dialog != null) {
            dialog.dismiss();
        } else {
            // Reached only when dialog was never assigned; it throws after number and amount have
            // already been cleared.
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }

    public PostpaidResetDialogClickListener(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }
}
