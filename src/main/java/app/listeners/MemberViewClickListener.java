/*
 * Starts AddMemberActivity for a result, with the MemberReport as an extra keyed by its class
 * name, then closes the bottom sheet that offered the action.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weldero.android.activities.AddMemberActivity;
import com.weldero.android.activities.ManageMemberActivity;
import com.weldero.android.models.MemberReport;

/**
 * Opens the member form in update mode with this member (AddMemberActivity reads the report
 * under MemberReport's class name); a saved update returns RESULT_OK.
 */
public final class MemberViewClickListener implements View.OnClickListener {

    public final ManageMemberActivity activity;
    public final MemberReport memberReport;
    public final BottomSheetDialog bottomSheetDialog;

    public MemberViewClickListener(ManageMemberActivity activity, MemberReport memberReport, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.memberReport = memberReport;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, AddMemberActivity.class);
        // The result comes back to ManageMemberActivity under request code 102, so its result
        // handling must check for that same code.
        activity.startActivityForResult(intent.putExtra(MemberReport.class.getName(), memberReport), 102);
        bottomSheetDialog.dismiss();
    }
}
