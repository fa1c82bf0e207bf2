/*
 * Copies the DTH form's number, amount and operator into DTHActivity's fields, then runs the
 * checks in a fixed order. Only the first failing field's layout gets an error.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.DTHActivity;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Checks the DTH form and opens the confirmation dialog only when every check passes.
 */
public final class ProceedClickListener implements View.OnClickListener {
    public final DTHActivity activity;

    public ProceedClickListener(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DTHActivity activity = this.activity;
        ExtKt.hideKeyboard(activity);
        activity.number = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNumber)).getText());
        activity.amount = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAmount)).getText());
        activity.operatorName = ((AutoCompleteTextView) activity.findViewById(R.id.etOperator)).getText().toString();
        // The order matters: an empty number is reported as missing, not invalid. For example,
        // "12345" (5 characters) passes the first check and fails the second. The operator is
        // checked only once the number has at least 7 characters.
        if (activity.number.length() == 0) {
            ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter DTH number");
        } else if (activity.number.length() < 7) {
            ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter valid DTH number");
        } else if (activity.operatorName.length() == 0) {
            ((TextInputLayout) activity.findViewById(R.id.tilOperator)).setError("Please select operator");
        } else if (activity.amount.length() == 0) {
            ((TextInputLayout) activity.findViewById(R.id.tilAmount)).setError("Please enter amount");
        } else {
            // Reached only when all four checks pass. The values copied above stay on the activity
            // for the confirm step to send.
            activity.showStatusDialog(1, "");
        }
    }
}
