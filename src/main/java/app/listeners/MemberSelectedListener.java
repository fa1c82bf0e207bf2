/*
 * Maps a tapped auto-complete suggestion back to its MemberReport by rebuilding each member's
 * "mobile - name" label and comparing it to the tapped item. The member, its id and its mobile are
 * then written into FundTransferActivity before it shows the details.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.weldero.android.activities.FundTransferActivity;
import com.weldero.android.models.MemberReport;

import java.util.List;

/**
 * A picked "mobile - name" suggestion selects that member as the receiver and shows its details.
 */
public final class MemberSelectedListener implements AdapterView.OnItemClickListener {
    public final FundTransferActivity activity;
    public final List<MemberReport> members;

    public MemberSelectedListener(FundTransferActivity activity, List<MemberReport> members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts in the filtered suggestions, so the member is found by its label.
        Object label = parent.getItemAtPosition(position);
        // The first match wins, so two members with the same mobile and name resolve to the
        // earlier one. If nothing matches, the activity is left unchanged.
        for (MemberReport member : members) {
            if ((member.getMobile() + " - " + member.getName()).equals(label)) {
                activity.member = member;
                activity.memberId = member.getMemID();
                activity.mobile = member.getMobile();
                activity.showMemberDetails();
                return;
            }
        }
    }
}
