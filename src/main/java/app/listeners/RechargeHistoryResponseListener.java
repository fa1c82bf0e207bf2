/*
 * Bridges a history reply from an RxJava stream to RechargeHistoryActivity.onHistoryResponse,
 * which decides what to do with it. The consumer itself inspects nothing in the reply.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.activities.RechargeHistoryActivity;
import com.weldero.android.models.BaseResponse;

public final class RechargeHistoryResponseListener implements Consumer {
    public final RechargeHistoryActivity activity;

    @Override
    public final void accept(Object obj) {
        RechargeHistoryActivity rechargeHistoryActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultFlag = RechargeHistoryActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(rechargeHistoryActivity, "this$0");
        // Throws if the reply is null, so onHistoryResponse never receives null.
        Intrinsics.checkNotNullExpressionValue(baseResponse, "response");
        rechargeHistoryActivity.onHistoryResponse(baseResponse);
    }

    public RechargeHistoryResponseListener(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }
}
