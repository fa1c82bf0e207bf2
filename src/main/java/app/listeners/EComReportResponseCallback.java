package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.EComReportActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.utils.ExtKt;

import java.util.ArrayList;

public final class EComReportResponseCallback implements g.a.l.b {

    public final EComReportActivity activity;

    public EComReportResponseCallback(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        EComReportActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        // Only status 1 refreshes the report; any other status goes to showLogoutDialog with the
        // response's isAppOut flag.
        if (response.getStatus() == 1) {
            ArrayList list = (ArrayList) new f.i.b.j_2()
                    .d(response.getDataList().a().toString(), new EComReportListType().getType());
            // Clearing first makes the list hold exactly the returned items, with none left from
            // earlier calls.
            activity.reportList.clear();
            activity.reportList.addAll(list);
            RecyclerView.d adapter = activity.adapter;
            adapter.a_3.b();
            // ivNoData is shown only when the returned list is empty, and hidden otherwise.
            if (list.size() > 0) {
                AppCompatImageView view = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.hide(view);
            } else {
                AppCompatImageView view = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.show(view);
            }
        } else {
            activity.showLogoutDialog(response.isAppOut());
        }
    }
}
