/*
 * Click handler that reads the order id typed on the e-commerce report screen and stores it on the
 * activity. It marks the order-id input layout with an error when the id is empty.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.R;
import com.weldero.android.activities.EComReportActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class EComOrderIdClickListener implements View.OnClickListener {
    public final EComReportActivity activity;

    public EComOrderIdClickListener(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EComReportActivity eComReportActivity = this.activity;
        int noIndex = EComReportActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(eComReportActivity, "this$0");
        // The stored id is replaced on every click, even when it is empty. For example, an
        // untouched field gives length 0 and sets the error below.
        eComReportActivity.orderId = String.valueOf(((TextInputEditText) eComReportActivity.findViewById(R.id.etOrderId)).getText());
        // A non-empty id does not clear an error that an earlier click set.
        if (eComReportActivity.orderId.length() == 0) {
            ((TextInputLayout) eComReportActivity.findViewById(R.id.tilOrderId)).setError("Enter Order Id");
        }
    }
}
