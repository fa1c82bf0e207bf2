/*
 * Click listener that opens the payer bottom sheet. It finds rvBottomSheet inside the view given
 * at construction, attaches the activity's requestToAdapter to it and shows the dialog.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.RequestFundActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RequestFundPayerClick implements View.OnClickListener {
    public final View bottomSheetView;
    public final RequestFundActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public RequestFundPayerClick(View view, RequestFundActivity requestFundActivity, BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetView = view;
        this.activity = requestFundActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView rvBottomSheet = (RecyclerView) this.bottomSheetView.findViewById(R.id.rvBottomSheet);
        // The adapter is set again on every click, so the sheet lists whatever requestToAdapter
        // holds at that moment.
        rvBottomSheet.setAdapter(this.activity.requestToAdapter);
        this.bottomSheetDialog.show();
    }
}
