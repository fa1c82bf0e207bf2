/*
 * Click handler that opens a bottom sheet as a bank picker on the request-fund screen. The sheet's
 * inflated layout and dialog are passed in, and the activity supplies paymentMode and bankAdapter.
 * Nothing opens until a request-to option has been chosen.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.StringListAdapter;
import com.weldero.android.R;
import com.weldero.android.activities.RequestFundActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class RequestFundBankClickListener implements View.OnClickListener {

    public final RequestFundActivity activity;
    public final View layout;
    public final BottomSheetDialog dialog;

    public RequestFundBankClickListener(
        RequestFundActivity activity,
        View layout,
        BottomSheetDialog dialog
    ) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RequestFundActivity activity = this.activity;
        // An empty request-to choice (paymentMode) blocks the sheet and puts an error on tilRequestTo instead.
        if (activity.paymentMode.length() > 0) {
            // rvBottomSheet is looked up in the sheet's own layout, not in the activity, which is
            // why the layout is passed in.
            RecyclerView recyclerView = (RecyclerView) this.layout.findViewById(R.id.rvBottomSheet);
            StringListAdapter bankAdapter = activity.bankAdapter;
            // The adapter is set on every click, replacing any adapter the list held, so the sheet
            // shows bankAdapter's current items when it opens.
            recyclerView.setAdapter(bankAdapter);
            this.dialog.show();
        } else {
            ((TextInputLayout) activity.findViewById(R.id.tilRequestTo)).setError("Please select from options");
        }
    }
}
