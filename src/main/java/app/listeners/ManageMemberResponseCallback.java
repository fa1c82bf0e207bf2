/*
 * Fills the manage-member screen from a member report response. On status 1 the data array is
 * parsed into memberList, the adapter is refreshed, and ivNoData shows only when the list is
 * empty. On any other status the logout dialog is raised first, and a JSON null data list also
 * empties memberList and shows the placeholder.
 */
package app.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import io.reactivex.functions.Consumer;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.ManageMemberActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.utils.ExtKt;

import java.util.ArrayList;
import java.util.Objects;

public final class ManageMemberResponseCallback implements Consumer {

    public final ManageMemberActivity activity;

    public ManageMemberResponseCallback(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ManageMemberActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        if (response.getStatus() == 1) {
            // Parsing takes a string round trip with the MemberReportListType token, the same
            // token the fund-transfer lookup uses.
            ArrayList list = new Gson()
                    .fromJson(response.getDataList().getAsJsonArray().toString(), new MemberReportListType().getType());
            activity.memberList.clear();
            activity.memberList.addAll(list);
            RecyclerView.Adapter memberAdapter = activity.memberAdapter;
            memberAdapter.notifyDataSetChanged();
            // For example, 0 members shows ivNoData, and 5 members hide it.
            if (list.size() > 0) {
                AppCompatImageView view = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.hide(view);
            } else {
                AppCompatImageView view = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.show(view);
            }
        } else {
            activity.showLogoutDialog(response.isAppOut());
            JsonElement dataList = response.getDataList();
            // A Java null data list, unlike a JSON null, throws here after showLogoutDialog has
            // already run.
            Objects.requireNonNull(dataList);
            // an empty (null) data list clears the shown members
            if (dataList instanceof JsonNull) {
                AppCompatImageView view = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.show(view);
                // The adapter is notified after clearing, so the list shows no rows instead of
                // stale members.
                activity.memberList.clear();
                RecyclerView.Adapter memberAdapter = activity.memberAdapter;
                memberAdapter.notifyDataSetChanged();
            }
        }
    }
}
