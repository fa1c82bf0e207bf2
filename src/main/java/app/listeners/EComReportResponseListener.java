/*
 * Processes an operator list reply for EComReportActivity. On status 1, Gson parses the data array
 * into operators, which are appended to allOperators. The distinct entries of allOperators are
 * then appended to operators, and operatorAdapter is notified. Any other status goes to the logout
 * dialog path.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.activities.EComReportActivity;
import com.weldero.android.models.BaseResponse;

import java.util.ArrayList;

public final class EComReportResponseListener implements Consumer {
    public final EComReportActivity activity;

    @Override
    public final void accept(Object obj) {
        EComReportActivity eComReportActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int noIndex = EComReportActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(eComReportActivity, "this$0");
        if (baseResponse.getStatus() == 1) {
            // Gson takes the element type from OperatorListType's type token. The JSON text comes
            // from re-serialising the data array.
            ArrayList operatorList = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new OperatorListType().getType());
            // Nothing here clears allOperators, so it grows with every successful reply.
            eComReportActivity.allOperators.addAll(operatorList);
            // toSet drops items that are equal by equals and keeps first-seen order; toList copies
            // the result. Example: [A, B, A] is appended as [A, B].
            eComReportActivity.operators.addAll(CollectionsKt.toList(CollectionsKt.toSet(eComReportActivity.allOperators)));
            RecyclerView.Adapter<?> adapter = eComReportActivity.operatorAdapter;
            if (adapter == null) {
                // Throws when operatorAdapter was never assigned, after both lists have already
                // been updated.
                Intrinsics.throwUninitializedPropertyAccessException("operatorAdapter");
                throw null;
            }
            adapter.notifyDataSetChanged();
        } else {
            eComReportActivity.showLogoutDialog(baseResponse.isAppOut());
        }
    }

    public EComReportResponseListener(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }
}
