/*
 * Resets the DTH form and DTHActivity's stored copies of it, so the next Proceed tap starts from
 * empty input, then closes the recharge dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.DTHActivity;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Empties the DTH form and its copies in the activity, puts focus on the number, then dismisses
 * the dialog.
 */
public final class RechargeCancelListener implements View.OnClickListener {
    public final DTHActivity activity;

    public RechargeCancelListener(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DTHActivity activity = this.activity;
        ((AutoCompleteTextView) activity.findViewById(R.id.etOperator)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etAmount)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etNumber)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etNumber)).requestFocus();
        // The activity fields are cleared as well, because RechargeConfirmListener sends these
        // fields, not the text in the views.
        activity.number = "";
        activity.amount = "";
        activity.operatorName = "";
        activity.rechargeDialog.dismiss();
    }
}
