/*
 * Fills FundTransferActivity's member field with autocomplete suggestions. On status 1, the data
 * array becomes MemberReport objects, each turned into a label. The same parsed list goes to a
 * MemberSelectedListener so that a chosen suggestion can be handled with the member data. Any
 * other status goes to the logout dialog path.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.weldero.android.R;
import com.weldero.android.activities.FundTransferActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.models.MemberReport;

import java.util.ArrayList;

public final class FundTransferMemberListener implements Consumer {
    public final FundTransferActivity activity;

    @Override
    public final void accept(Object obj) {
        FundTransferActivity fundTransferActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int flagNone = FundTransferActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(fundTransferActivity, "this$0");
        if (baseResponse.getStatus() == 1) {
            // Gson takes the element type from MemberReportListType2's type token.
            ArrayList members = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new MemberReportListType2().getType());
            Intrinsics.checkNotNullExpressionValue(members, "bean");
            // Sized to the member count; labels are added in the same order as the members.
            ArrayList memberLabels = new ArrayList(members.size());
            for (MemberReport memberReport : (ArrayList<MemberReport>) members) {
                // Example: mobile 12345 and name X give the label "12345 - X".
                memberLabels.add(memberReport.getMobile() + " - " + memberReport.getName());
            }
            // The ArrayAdapter filters these labels. setThreshold(1) below starts suggestions
            // after one typed character.
            ArrayAdapter arrayAdapter = new ArrayAdapter(fundTransferActivity, android.R.layout.simple_list_item_1, memberLabels);
            ((AutoCompleteTextView) fundTransferActivity.findViewById(R.id.etMemberId)).setAdapter(arrayAdapter);
            ((AutoCompleteTextView) fundTransferActivity.findViewById(R.id.etMemberId)).setThreshold(1);
            ((AutoCompleteTextView) fundTransferActivity.findViewById(R.id.etMemberId)).setOnItemClickListener(new MemberSelectedListener(fundTransferActivity, members));
            // Returning here keeps successful replies away from the logout dialog.
            return;
        }
        fundTransferActivity.showLogoutDialog(baseResponse.isAppOut());
    }

    public FundTransferMemberListener(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }
}
