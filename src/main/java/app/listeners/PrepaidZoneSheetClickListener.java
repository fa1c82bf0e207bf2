/*
 * Shows a bottom sheet backed by PrepaidPlansActivity's zoneAdapter. The sheet's content view, the
 * activity and the BottomSheetDialog are fixed at construction. On each click it finds
 * rvBottomSheet inside that content view, attaches zoneAdapter, and shows the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.PrepaidPlansActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.adapter.StringListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PrepaidZoneSheetClickListener implements View.OnClickListener {
    /**
     * rvBottomSheet is looked up in this view, not in the activity's layout.
     */
    public final View view;
    public final PrepaidPlansActivity activity;
    public final BottomSheetDialog bottomSheetDialog;

    public PrepaidZoneSheetClickListener(View view, PrepaidPlansActivity prepaidPlansActivity, BottomSheetDialog bottomSheetDialog) {
        this.view = view;
        this.activity = prepaidPlansActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view passed to onClick is not used; the sheet view comes from this field.
        View sheetView = this.view;
        PrepaidPlansActivity prepaidPlansActivity = this.activity;
        Dialog dialog = this.bottomSheetDialog;
        int defaultFlag = PrepaidPlansActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(prepaidPlansActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.rvBottomSheet);
        StringListAdapter stringListAdapter = prepaidPlansActivity.zoneAdapter;
        // The adapter is attached on every click before show, so the sheet lists whatever
        // zoneAdapter holds at that moment. If zoneAdapter is unset, the call throws and the sheet
        // stays hidden.
        if (stringListAdapter != null) {
            recyclerView.setAdapter(stringListAdapter);
            dialog.show();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("zoneAdapter");
        throw null;
    }
}
