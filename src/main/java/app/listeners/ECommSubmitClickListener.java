/*
 * The submit handler for the e-commerce screen. It hides the keyboard, checks the network, then
 * requires both a service and an operator to be filled in before it opens OperatorActivity with
 * the selected operator. Validation stops at the first empty field, so each click sets at most one
 * field error.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.ECommActivity;
import com.weldero.android.activities.OperatorActivity;
import com.weldero.android.models.OperatorList;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ECommSubmitClickListener implements View.OnClickListener {
    public final ECommActivity activity;

    public ECommSubmitClickListener(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }

    @Override
    public final void onClick(View view) {
        ECommActivity eCommActivity = this.activity;
        int n = ECommActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(eCommActivity, "this$0");
        ExtKt.hideKeyboard(eCommActivity);
        // The flag starts true and is cleared by any failed check. Only a click that passes every
        // check reaches the launch below.
        boolean valid = true;
        // With no network, neither field is checked and no screen is opened; the true argument is
        // passed through to ExtKt.isNetworkAvailable.
        if (ExtKt.isNetworkAvailable(eCommActivity, true)) {
            if (((AutoCompleteTextView) eCommActivity.findViewById(R.id.etService)).getText().toString().length() == 0) {
                ((TextInputLayout) eCommActivity.findViewById(R.id.tilService)).setError("Please Select Service");
                // The operator is checked only when the service is filled. For example, with a
                // service chosen and the operator empty, the error is set on tilOperator and the
                // launch is skipped.
                valid = false;
            } else if (((AutoCompleteTextView) eCommActivity.findViewById(R.id.etOperator)).getText().toString().length() == 0) {
                ((TextInputLayout) eCommActivity.findViewById(R.id.tilOperator)).setError("Please Select Operator");
                valid = false;
            }
        } else {
            valid = false;
        }
        Intent intent;
        if (valid) {
            // The extra is keyed by the fully qualified OperatorList class name, so the receiving
            // activity must read it with that same key.
            intent = new Intent(eCommActivity, OperatorActivity.class).putExtra(OperatorList.class.getName(), eCommActivity.selectedOperator);
            eCommActivity.startActivity(intent);
        }
    }
}
