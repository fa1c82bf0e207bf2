package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.BBPSReportActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Searches reports by consumer number. The number is kept in consumerNumber.
 */
public final class BBPSReportSearchClickListener implements View.OnClickListener {
    public final BBPSReportActivity activity;

    public BBPSReportSearchClickListener(BBPSReportActivity bBPSReportActivity) {
        this.activity = bBPSReportActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BBPSReportActivity bBPSReportActivity = this.activity;
        int defaultFlag = BBPSReportActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(bBPSReportActivity, "this$0");
        bBPSReportActivity.consumerNumber = String.valueOf(((TextInputEditText) bBPSReportActivity.findViewById(R.id.etNumber)).getText());
        // A non-empty number clears etStatus and statusFilter before fetching. Empty input only sets
        // an error on tilNumber and fetches nothing.
        if (bBPSReportActivity.consumerNumber.length() > 0) {
            ((AutoCompleteTextView) bBPSReportActivity.findViewById(R.id.etStatus)).setText("");
            bBPSReportActivity.statusFilter = "";
            bBPSReportActivity.fetchReports();
            return;
        }
        ((TextInputLayout) bBPSReportActivity.findViewById(R.id.tilNumber)).setError("Enter Consumer Number");
    }
}
