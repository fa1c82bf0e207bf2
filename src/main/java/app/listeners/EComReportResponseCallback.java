/*
 * Handles the e-commerce report response. On status 1 it replaces the activity's reports list with
 * the parsed data array, refreshes the adapter and toggles the ivNoData placeholder. Any other
 * status goes to showLogoutDialog together with the response's isAppOut flag.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.EComReportActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.utils.ExtKt;

import java.util.ArrayList;

public final class EComReportResponseCallback implements Consumer {

    public final EComReportActivity activity;

    public EComReportResponseCallback(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        EComReportActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        if (response.getStatus() == 1) {
            // Neither the response nor its data list is checked here, so a null data list, or one
            // that is not a JSON array, throws instead of being skipped.
            ArrayList list = (ArrayList) new Gson()
                    .fromJson(response.getDataList().getAsJsonArray().toString(), new ECommReportListType().getType());
            activity.reports.clear();
            activity.reports.addAll(list);
            RecyclerView.Adapter<?> adapter = activity.adapter;
            adapter.notifyDataSetChanged();
            // The placeholder follows the new count: 0 reports shows ivNoData, and 3 reports hide
            // it.
            if (list.size() > 0) {
                AppCompatImageView view = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.hide(view);
            } else {
                AppCompatImageView view = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.show(view);
            }
        } else {
            // The reports list and adapter are left as they were on this path.
            activity.showLogoutDialog(response.isAppOut());
        }
    }
}
