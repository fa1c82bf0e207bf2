/*
 * Moves from PrepaidActivity to RechargeHistoryActivity. It dismisses the dialog, starts the
 * history screen with the current phoneNumber under the extra key "Number", and finishes
 * PrepaidActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.weldero.android.activities.PrepaidActivity;
import com.weldero.android.activities.RechargeHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrepaidHistoryClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidHistoryClickListener(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrepaidActivity prepaidActivity = this.activity;
        int initialMode = PrepaidActivity.initialMode;
        Intrinsics.checkNotNullParameter(prepaidActivity, "this$0");
        androidx.appcompat.app.AlertDialog dialog = prepaidActivity.dialog;
        // If dialog was never assigned, this throws before any navigation happens, and the
        // activity stays open.
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        dialog.dismiss();
        // phoneNumber is read after the dismissal, and this path never blanks it, so the history
        // screen receives the number as it stood.
        prepaidActivity.startActivity(new Intent(prepaidActivity, RechargeHistoryActivity.class).putExtra("Number", prepaidActivity.phoneNumber));
        // Finishing PrepaidActivity removes it from the back stack, so going back from the history
        // screen does not return here.
        prepaidActivity.finish();
    }
}
