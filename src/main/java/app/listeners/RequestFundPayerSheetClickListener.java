/*
 * Click handler that fills the payer bottom sheet's list with the activity's requestToAdapter and
 * then shows the sheet.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.RequestFundActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RequestFundPayerSheetClickListener implements View.OnClickListener {

    public final RequestFundActivity activity;
    public final BottomSheetDialog bottomSheetDialog;
    /**
     * The sheet's content view captured at construction, distinct from the clicked view passed to
     * onClick.
     */
    public final View view;

    public RequestFundPayerSheetClickListener(View view, RequestFundActivity activity, BottomSheetDialog bottomSheetDialog) {
        this.view = view;
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        View view2 = this.view;
        RequestFundActivity this$0 = this.activity;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        ((RecyclerView) view2.findViewById(R.id.rvBottomSheet)).setAdapter(this$0.requestToAdapter);
        bottomSheetDialog.show();
    }
}
