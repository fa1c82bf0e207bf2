/*
 * Applies a BBPS report response to BBPSReportActivity. A status other than 1 passes isAppOut to
 * showLogoutDialog, and when the data list is a JSON null it also empties reports and shows
 * ivNoData. Status 1 parses the data list with Gson, replaces the reports with the result,
 * refreshes reportAdapter, and shows or hides ivNoData by whether anything came back.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.BBPSReportActivity;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.utils.ExtKt;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class BBPSReportResponseConsumer implements Consumer {
    public final BBPSReportActivity activity;

    public BBPSReportResponseConsumer(BBPSReportActivity bBPSReportActivity) {
        this.activity = bBPSReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        BBPSReportActivity bBPSReportActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultFlag = BBPSReportActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(bBPSReportActivity, "this$0");
        // Any status except 1 counts as failure, and the report list is left as it was unless the
        // data list is JsonNull.
        if (baseResponse.getStatus() != 1) {
            bBPSReportActivity.showLogoutDialog(baseResponse.isAppOut());
            JsonElement dataList = baseResponse.getDataList();
            // This throws if getDataList returned Java null, which is a different case from the
            // JsonNull element checked next.
            Objects.requireNonNull(dataList);
            if (dataList instanceof JsonNull) {
                bBPSReportActivity.reports.clear();
                bBPSReportActivity.reportAdapter.notifyDataSetChanged();
                AppCompatImageView appCompatImageView = (AppCompatImageView) bBPSReportActivity.findViewById(R.id.ivNoData);
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivNoData");
                ExtKt.show(appCompatImageView);
                return;
            }
            return;
        }
        // getAsJsonArray throws if the data list is not a JSON array. The array is turned back
        // into text and re-parsed to the list type given by BBPSReportListType.
        ArrayList arrayList = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new BBPSReportListType().getType());
        // clear followed by addAll replaces the contents of the existing reports list instead of
        // assigning a new list.
        bBPSReportActivity.reports.clear();
        bBPSReportActivity.reports.addAll(arrayList);
        RecyclerView.Adapter<?> adapter = bBPSReportActivity.reportAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reportAdapter");
            throw null;
        }
        adapter.notifyDataSetChanged();
        // For example, two parsed reports hide ivNoData, and an empty array shows it.
        if (arrayList.size() > 0) {
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) bBPSReportActivity.findViewById(R.id.ivNoData);
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "ivNoData");
            ExtKt.hide(appCompatImageView2);
            return;
        }
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) bBPSReportActivity.findViewById(R.id.ivNoData);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView3, "ivNoData");
        ExtKt.show(appCompatImageView3);
    }
}
