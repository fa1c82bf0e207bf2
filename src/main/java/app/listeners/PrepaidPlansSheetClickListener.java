/*
 * A click listener that fills the bottom sheet's list with the activity's typeAdapter and then
 * shows the sheet. The sheet's content view, the activity and the dialog are all captured at
 * construction, so onClick does not use the view it is given.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.PrepaidPlansActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapter.StringListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PrepaidPlansSheetClickListener implements View.OnClickListener {
    public final PrepaidPlansActivity activity;
    public final BottomSheetDialog bottomSheetDialog;
    /**
     * This is the bottom sheet's content view; rvBottomSheet is looked up inside it on every
     * click.
     */
    public final View view;

    public PrepaidPlansSheetClickListener(View view, PrepaidPlansActivity prepaidPlansActivity, BottomSheetDialog bottomSheetDialog) {
        this.view = view;
        this.activity = prepaidPlansActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is replaced by the stored sheet view, so the RecyclerView is found
        // inside the sheet and not inside the tapped control.
        view = this.view;
        PrepaidPlansActivity prepaidPlansActivity = this.activity;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        int n = PrepaidPlansActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(prepaidPlansActivity, "this$0");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvBottomSheet);
        StringListAdapter stringListAdapter = prepaidPlansActivity.typeAdapter;
        // typeAdapter must be set before the first click. If it is null, an
        // UninitializedPropertyAccessException naming typeAdapter is thrown and the sheet is not
        // shown.
        if (stringListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typeAdapter");
            throw null;
        }
        // The adapter is attached before show, so the list already holds its items when the sheet
        // appears.
        recyclerView.setAdapter(stringListAdapter);
        bottomSheetDialog.show();
    }
}
