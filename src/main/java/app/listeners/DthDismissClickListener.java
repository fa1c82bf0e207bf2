/*
 * Click handler that clears the DTH screen's entered number and amount, then dismisses its
 * recharge dialog.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.weldero.android.activities.DTHActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DthDismissClickListener implements View.OnClickListener {

    public final DTHActivity activity;

    public DthDismissClickListener(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DTHActivity dthActivity = this.activity;
        int initialState = DTHActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(dthActivity, "this$0");
        // The fields are reset before the dialog check, so they end up empty even when the dialog
        // was never created and the call below throws.
        dthActivity.number = "";
        dthActivity.amount = "";
        AlertDialog rechargeDialog = dthActivity.rechargeDialog;
        if (rechargeDialog != null) {
            rechargeDialog.dismiss();
        } else {
            // Reached only when rechargeDialog was never assigned; the Kotlin helper throws, so
            // the throw null after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }

}
