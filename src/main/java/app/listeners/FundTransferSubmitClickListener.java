/*
 * Click handler for the fund transfer lookup that checks the activity's mobile and memberId fields
 * before calling fetchMember, and otherwise sets an error on the tilMemberId layout.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.R;
import com.weldero.android.activities.FundTransferActivity;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.textfield.TextInputLayout;

public final class FundTransferSubmitClickListener implements View.OnClickListener {

    public final FundTransferActivity activity;

    public FundTransferSubmitClickListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FundTransferActivity this$0 = this.activity;
        // Passes when at least one of the two fields has text; with both empty it falls through to
        // the "Enter Mobile Number or Member Id" error.
        if (this$0.mobile.length() != 0 || this$0.memberId.length() != 0) {
            // A mobile that is empty or has at least 10 characters is accepted, e.g. an empty
            // mobile with memberId "M12" fetches, while mobile "98765" (5 characters) gets the
            // invalid-number error.
            if (!(this$0.mobile.length() > 0) || this$0.mobile.length() >= 10) {
                ExtKt.hideKeyboard(this$0);
                this$0.fetchMember();
                return;
            }
            ((TextInputLayout) this$0.findViewById(R.id.tilMemberId)).setError("Please enter valid mobile number");
            return;
        }
        ((TextInputLayout) this$0.findViewById(R.id.tilMemberId)).setError("Enter Mobile Number or Member Id");
    }
}
