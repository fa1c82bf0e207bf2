/*
 * Submit handler for the postpaid form. It hides the keyboard, copies number, amount and operator
 * into the activity, then checks network access and the fields in a fixed order. It opens the
 * status dialog with code 1 only when every check passes, and only the first failing field gets an
 * error message.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.PostpaidActivity;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PostpaidSubmitClick implements View.OnClickListener {
    public final PostpaidActivity activity;

    public PostpaidSubmitClick(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }

    @Override
    public final void onClick(View view) {
        PostpaidActivity activity = this.activity;
        ExtKt.hideKeyboard(activity);
        // The fields are copied into the activity before checking, so showStatusDialog sees the same
        // values that were checked.
        activity.number = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNumber)).getText());
        activity.amount = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAmount)).getText());
        activity.operator = ((AutoCompleteTextView) activity.findViewById(R.id.etOperator)).getText().toString();
        boolean valid = false;
        // If the network check returns false, no field is checked and valid stays false, so no
        // dialog opens.
        if (ExtKt.isNetworkAvailable(activity, true)) {
            // The empty check must come first, because take(number, 1) on an empty string yields
            // an empty string that parseInt cannot read.
            if (activity.number.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter mobile number");
            } else if (Integer.parseInt(kotlin.text.StringsKt.take(activity.number, 1)) < 6) {
                // the first digit must be 6 or higher
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter valid mobile number");
            } else if (activity.number.length() < 10) {
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter valid mobile number");
            } else if (activity.amount.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilAmount)).setError("Please enter amount");
            } else if (activity.operator.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilOperator)).setError("Please select operator");
            } else {
                valid = true;
            }
        }
        // For example, 9876543210 passes both number checks, 5876543210 fails on its first digit,
        // and 98765 fails the length check. Length is only a minimum, so an 11-digit number
        // passes.
        if (valid) {
            activity.showStatusDialog(1, "");
        }
    }
}
