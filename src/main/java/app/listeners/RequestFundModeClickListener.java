/*
 * A click listener that loads the activity's payment-mode adapter into the bottom sheet's list and
 * then shows the sheet. The sheet view, the activity and the dialog are captured at construction,
 * so onClick ignores the view it is passed.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.RequestFundActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapter.StringListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RequestFundModeClickListener implements View.OnClickListener {
    public final RequestFundActivity activity;
    public final BottomSheetDialog bottomSheetDialog;
    /**
     * This is the bottom sheet's content view; rvBottomSheet is looked up inside it on every
     * click.
     */
    public final View view;

    public RequestFundModeClickListener(View view, RequestFundActivity requestFundActivity, BottomSheetDialog bottomSheetDialog) {
        this.view = view;
        this.activity = requestFundActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is replaced by the stored sheet view, so the RecyclerView lookup
        // searches the sheet and not the tapped control.
        view = this.view;
        RequestFundActivity requestFundActivity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        int n = RequestFundActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(requestFundActivity, "this$0");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvBottomSheet);
        StringListAdapter stringListAdapter = requestFundActivity.paymentModeAdapter;
        // paymentModeAdapter must be assigned before the first click. If it is null, an
        // UninitializedPropertyAccessException is thrown and the sheet stays hidden.
        if (stringListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("modeAdapter");
            throw null;
        }
        // The adapter is attached before show, so the payment modes are already listed when the
        // sheet opens.
        recyclerView.setAdapter(stringListAdapter);
        bottomSheetDialog.show();
    }
}
