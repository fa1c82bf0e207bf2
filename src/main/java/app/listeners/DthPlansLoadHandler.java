/*
 * RxJava consumer for a DTH plans response. It first lets the activity handle logout from
 * isAppOut. On status 1 it then replaces the plans list with the parsed entries, refreshes the
 * adapter and toggles the no-data image.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.DTHPlansActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.utils.ExtKt;

import java.util.ArrayList;

public final class DthPlansLoadHandler implements Consumer {
    public final DTHPlansActivity activity;

    public DthPlansLoadHandler(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        DTHPlansActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        // This runs before the status check, so failed responses reach it as well.
        activity.showLogoutDialog(response.isAppOut());
        // Only a successful response carries the plan list; any other keeps the list as it was.
        if (response.getStatus() != 1) return;
        // A data list that is not a JSON array makes getAsJsonArray throw IllegalStateException.
        ArrayList list = (ArrayList) new Gson().fromJson(response.getDataList().getAsJsonArray().toString(), new PlanListTypeToken2().getType());
        activity.plans.clear();
        activity.plans.addAll(list);
        RecyclerView.Adapter adapter = activity.plansAdapter;
        adapter.notifyDataSetChanged();
        // For example, a successful response with an empty array clears the plans and shows the
        // no-data image, while one plan or more hides it.
        if (activity.plans.size() > 0) {
            AppCompatImageView noDataView = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
            ExtKt.hide(noDataView);
        } else {
            AppCompatImageView noDataView = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
            ExtKt.show(noDataView);
        }
    }
}
