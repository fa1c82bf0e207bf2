/*
 * Consumes a UPI history reply and refreshes AddMoneyUpiActivity's history screen. The activity's
 * historyList is replaced with the reply's data, and upiHistoryAdapter is notified so it redraws.
 * The no-data image is then hidden when entries exist and shown when the list is empty.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.AddMoneyUpiActivity;
import com.weldero.android.models.UpiHistoryResponse;
import com.weldero.android.utils.ExtKt;

public final class AddMoneyUpiResponseListener implements Consumer {
    public final AddMoneyUpiActivity activity;

    @Override
    public final void accept(Object obj) {
        AddMoneyUpiActivity addMoneyUpiActivity = activity;
        UpiHistoryResponse upiHistoryResponse = (UpiHistoryResponse) obj;
        int defaultFlag = AddMoneyUpiActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(addMoneyUpiActivity, "this$0");
        // Clear and then addAll replace the contents in place while keeping the same list object.
        // Without clear, entries from earlier replies would pile up.
        addMoneyUpiActivity.historyList.clear();
        addMoneyUpiActivity.historyList.addAll(upiHistoryResponse.getData());
        RecyclerView.Adapter adapter = addMoneyUpiActivity.upiHistoryAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Example: three entries hide the ivNoData image, and zero entries fall through to
            // show it.
            if (addMoneyUpiActivity.historyList.size() > 0) {
                AppCompatImageView appCompatImageView = (AppCompatImageView) addMoneyUpiActivity.findViewById(R.id.ivNoData);
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivNoData");
                ExtKt.hide(appCompatImageView);
                return;
            }
            AppCompatImageView noDataView = (AppCompatImageView) addMoneyUpiActivity.findViewById(R.id.ivNoData);
            Intrinsics.checkNotNullExpressionValue(noDataView, "ivNoData");
            ExtKt.show(noDataView);
            return;
        }
        // Reached only when upiHistoryAdapter was never set. historyList has already been replaced
        // at this point, but nothing is redrawn.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public AddMoneyUpiResponseListener(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }
}
