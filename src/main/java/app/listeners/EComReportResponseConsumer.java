/*
 * Fills EComReportActivity's services from a response. Status 1 parses the JSON array with Gson,
 * appends the items, puts a ServiceList(0, "All Service", 0) entry first, and refreshes
 * serviceAdapter. Any other status only passes isAppOut to showLogoutDialog.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.activities.EComReportActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.models.ServiceList;
import com.google.gson.Gson;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EComReportResponseConsumer implements Consumer {
    public final EComReportActivity activity;

    public EComReportResponseConsumer(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        EComReportActivity eComReportActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int noIndex = EComReportActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(eComReportActivity, "this$0");
        if (baseResponse.getStatus() != 1) {
            eComReportActivity.showLogoutDialog(baseResponse.isAppOut());
            return;
        }
        ArrayList arrayList = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new ServiceListType().getType());
        // addAll appends to whatever services already holds, and nothing here clears the list
        // first.
        eComReportActivity.services.addAll(arrayList);
        // Inserting at index 0 after addAll puts this entry ahead of the parsed items: an empty
        // list plus two parsed items becomes All Service, item1, item2.
        eComReportActivity.services.add(0, new ServiceList(0, "All Service", 0));
        RecyclerView.Adapter<?> adapter = eComReportActivity.serviceAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
            throw null;
        }
    }
}
