/*
 * A dialog dismiss listener that reloads the recharge history whenever the dialog closes, keeping
 * the search mode the activity is currently in.
 */
package app.listeners;

import android.content.DialogInterface;

import com.weldero.android.activities.RechargeHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeHistoryDismissListener implements DialogInterface.OnDismissListener {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryDismissListener(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        RechargeHistoryActivity rechargeHistoryActivity = this.activity;
        int n = RechargeHistoryActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(rechargeHistoryActivity, "this$0");
        // searchByNumber decides the reload: true reloads the search by number, false reloads the
        // general history. Both calls pass true as their argument.
        if (rechargeHistoryActivity.searchByNumber) {
            rechargeHistoryActivity.loadHistoryByNumber(true);
        } else {
            rechargeHistoryActivity.loadHistory(true);
        }
    }
}
