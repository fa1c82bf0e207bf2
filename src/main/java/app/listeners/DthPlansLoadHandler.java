package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.DTHPlansActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.utils.ExtKt;

import java.util.ArrayList;

public final class DthPlansLoadHandler implements g.a.l.b {
    public final DTHPlansActivity activity;

    public DthPlansLoadHandler(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        DTHPlansActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        // Called on every response with isAppOut, before the plan list is touched.
        activity.showLogoutDialog(response.isAppOut());
        // There is no null or type check here, so the response and its data list must be present.
        ArrayList list = (ArrayList) new f.i.b.j_2().d(response.getDataList().a().toString(), new DthPlanListToken().getType());
        activity.planList.clear();
        activity.planList.addAll(list);
        RecyclerView.d adapter = activity.plansAdapter;
        adapter.a_3.b();
        // This is checked after the list is replaced, so the image reflects this load: an empty
        // list shows it, otherwise it is hidden.
        if (activity.planList.size() > 0) {
            AppCompatImageView noDataView = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
            ExtKt.hide(noDataView);
        } else {
            AppCompatImageView noDataView = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
            ExtKt.show(noDataView);
        }
    }
}
