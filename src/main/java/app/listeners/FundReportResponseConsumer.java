/*
 * RxJava success callback for the fund report screen. On status 1 it parses the response's data
 * list into report items, replaces the activity's reports list and refreshes its adapter. It then
 * shows the no-data image only when the list is empty. Any other status opens the activity's
 * logout dialog with the response's app-out flag.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.FundReportActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FundReportResponseConsumer implements Consumer {
    public final FundReportActivity activity;

    public FundReportResponseConsumer(FundReportActivity fundReportActivity) {
        this.activity = fundReportActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        FundReportActivity fundReportActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int noIndex = FundReportActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(fundReportActivity, "this$0");
        if (baseResponse.getStatus() == 1) {
            // The JSON array is turned back into a string and parsed by Gson with the type from
            // FundReportListTypeToken, so that token decides the element type of the list.
            ArrayList arrayList = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new FundReportListTypeToken().getType());
            // Clearing before addAll replaces the rows instead of appending them, so repeated
            // refreshes never duplicate rows; an empty data array leaves the list empty.
            fundReportActivity.reports.clear();
            fundReportActivity.reports.addAll(arrayList);
            RecyclerView.Adapter reportAdapter = fundReportActivity.reportAdapter;
            if (reportAdapter != null) {
                reportAdapter.notifyDataSetChanged();
                // For example, 3 parsed reports hide ivNoData, while 0 reports fall through and
                // show it.
                if (fundReportActivity.reports.size() > 0) {
                    AppCompatImageView ivNoData = (AppCompatImageView) fundReportActivity.findViewById(R.id.ivNoData);
                    Intrinsics.checkNotNullExpressionValue(ivNoData, "ivNoData");
                    ExtKt.hide(ivNoData);
                    return;
                }
                AppCompatImageView ivNoData = (AppCompatImageView) fundReportActivity.findViewById(R.id.ivNoData);
                Intrinsics.checkNotNullExpressionValue(ivNoData, "ivNoData");
                ExtKt.show(ivNoData);
                return;
            }
            // Reached when reportAdapter was never set. The reports list has already been
            // replaced, but the helper throws before any view is touched.
            Intrinsics.throwUninitializedPropertyAccessException("reportAdapter");
            throw null;
        }
        fundReportActivity.showLogoutDialog(baseResponse.isAppOut());
    }
}
