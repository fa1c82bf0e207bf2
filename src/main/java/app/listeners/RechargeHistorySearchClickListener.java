/*
 * Click handler for the recharge history search that reads the number field and either loads
 * history for it or shows an input error.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.R;
import com.weldero.android.activities.RechargeHistoryActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RechargeHistorySearchClickListener implements View.OnClickListener {

    public final RechargeHistoryActivity activity;

    public RechargeHistorySearchClickListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RechargeHistoryActivity this$0 = this.activity;
        boolean z = true;
        // The text is stored on the activity before the check, so number holds the latest entry
        // even when it is empty.
        this$0.number = String.valueOf(((TextInputEditText) this$0.findViewById(R.id.etNumber)).getText());
        // Only length is checked, so any non-empty text, even whitespace, triggers a search.
        if (this$0.number.length() <= 0) {
            z = false;
        }
        if (z) {
            // The true argument is passed to loadHistoryByNumber on every search from this button.
            this$0.loadHistoryByNumber(true);
        } else {
            ((TextInputLayout) this$0.findViewById(R.id.tilNumber)).setError("Enter Mobile Number or Order Id");
        }
    }
}
