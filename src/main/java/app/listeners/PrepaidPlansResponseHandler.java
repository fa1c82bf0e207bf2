/*
 * Rx consumer for a plans response. It parses the JSON array in the data list with Gson and
 * replaces the activity's plans with it. It then refreshes the adapter and shows the no-data image
 * only when the list is empty.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import androidx.appcompat.widget.AppCompatImageView;

import com.weldero.android.R;
import com.weldero.android.activities.PrepaidPlansActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.utils.ExtKt;

import java.util.ArrayList;

public final class PrepaidPlansResponseHandler implements Consumer {
    public final PrepaidPlansActivity activity;

    public PrepaidPlansResponseHandler(PrepaidPlansActivity prepaidPlansActivity) {
        this.activity = prepaidPlansActivity;
    }

    @Override
    public final void accept(Object obj) {
        PrepaidPlansActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        // The status field is not checked here; the data list is read as an array whatever the
        // status.
        ArrayList list = (ArrayList) new Gson()
                .fromJson(response.getDataList().getAsJsonArray().toString(), new PlanListTypeToken2().getType());
        activity.plans.clear();
        activity.plans.addAll(list);
        activity.plansAdapter.notifyDataSetChanged();
        AppCompatImageView ivNoData = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
        // An empty array, with size 0, shows ivNoData; one or more plans hides it.
        if (list.size() > 0) {
            ExtKt.hide(ivNoData);
        } else {
            ExtKt.show(ivNoData);
        }
    }
}
