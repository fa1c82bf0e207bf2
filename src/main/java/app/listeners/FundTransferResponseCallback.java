/*
 * Handles a member lookup for the fund-transfer screen. The response's data array is parsed into
 * MemberReport entries with the MemberReportListType token, and the first entry is stored as the
 * activity's member before showMemberDetails runs.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import com.weldero.android.activities.FundTransferActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.models.MemberReport;

import java.util.ArrayList;

public final class FundTransferResponseCallback implements Consumer {

    public final FundTransferActivity activity;

    public FundTransferResponseCallback(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        FundTransferActivity activity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        // Status 1 keeps only the first returned member; an empty list reports no member, as
        // fetchMember does. Other statuses go to showLogoutDialog.
        if (baseResponse.getStatus() == 1) {
            // A null or non-array data list throws here, because it is not checked before
            // getAsJsonArray.
            ArrayList members = (ArrayList) new Gson()
                    .fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new MemberReportListType().getType());
            // The early return leaves any member set by an earlier lookup untouched.
            if (members.isEmpty()) {
                activity.showError("please enter a Valid Member Id ");
                return;
            }
            Object first = members.get(0);
            // member is assigned before showMemberDetails is called, so the activity already holds
            // the lookup result when that method runs.
            activity.member = (MemberReport) first;
            activity.showMemberDetails();
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
