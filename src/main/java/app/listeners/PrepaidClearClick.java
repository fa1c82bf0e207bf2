/*
 * Click listener that resets the prepaid form. It empties the operator, amount and number fields,
 * puts focus back on the number field, blanks the matching values cached on the activity and
 * dismisses the activity's dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.PrepaidActivity;
import com.google.android.material.textfield.TextInputEditText;

public final class PrepaidClearClick implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidClearClick(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void onClick(View view) {
        PrepaidActivity activity = this.activity;
        ((AutoCompleteTextView) activity.findViewById(R.id.etOperator)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etAmount)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etNumber)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etNumber)).requestFocus();
        // The cached copies are reset as well as the views, so later code reading phoneNumber,
        // amount or operator sees empty strings rather than the old input.
        activity.phoneNumber = "";
        activity.amount = "";
        activity.operator = "";
        androidx.appcompat.app.AlertDialog dialog = activity.dialog;
        dialog.dismiss();
    }
}
