/*
 * Click handler on a member's bottom sheet that opens FundTransferActivity for that member and
 * closes the sheet.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.weldero.android.activities.FundTransferActivity;
import com.weldero.android.activities.ManageMemberActivity;
import com.weldero.android.models.MemberReport;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ManageMemberFundTransferClickListener implements View.OnClickListener {

    public final ManageMemberActivity activity;
    public final BottomSheetDialog bottomSheetDialog;
    public final MemberReport memberReport;

    /**
     * The member report and sheet are fixed at construction, so each member row needs its own
     * listener instance.
     */
    public ManageMemberFundTransferClickListener(ManageMemberActivity activity, MemberReport memberReport, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.memberReport = memberReport;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ManageMemberActivity this$0 = this.activity;
        MemberReport memberReport = this.memberReport;
        BottomSheetDialog bottomSheetDialog = this.bottomSheetDialog;
        Intent intent = new Intent(this$0, FundTransferActivity.class);
        // The extra's key is MemberReport's fully qualified class name, so the receiving activity
        // must read it with that same key.
        String name = MemberReport.class.getName();
        // Started for a result with request code 101, which is the code ManageMemberActivity's
        // result handling will receive when FundTransferActivity finishes.
        this$0.startActivityForResult(intent.putExtra(name, memberReport), 101);
        // The sheet is dismissed after the launch, whatever the transfer's outcome.
        bottomSheetDialog.dismiss();
    }
}
