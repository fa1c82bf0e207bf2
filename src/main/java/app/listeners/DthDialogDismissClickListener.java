/*
 * Click listener for the recharge dialog. It dismisses the dialog, opens the recharge history
 * screen for the same number and finishes the DTH activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.weldero.android.activities.DTHActivity;
import com.weldero.android.activities.RechargeHistoryActivity;

public final class DthDialogDismissClickListener implements View.OnClickListener {
    public final DTHActivity activity;

    public DthDialogDismissClickListener(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DTHActivity activity = this.activity;
        AlertDialog dialog = activity.rechargeDialog;
        dialog.dismiss();
        activity.startActivity(new Intent(activity, RechargeHistoryActivity.class).putExtra("Number", activity.number));
        // Calling finish after startActivity takes the DTH screen off the back stack, so pressing
        // back from history does not return to it.
        activity.finish();
    }
}
