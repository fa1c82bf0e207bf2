/*
 * Bridges a BaseResponse from an RxJava stream to RequestFundActivity.handleBankResponse, which
 * owns all handling of the reply. The consumer checks only that the activity and the reply are
 * non-null.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.activities.RequestFundActivity;
import com.weldero.android.models.BaseResponse;

public final class RequestFundResponseListener implements Consumer {
    public final RequestFundActivity activity;

    @Override
    public final void accept(Object obj) {
        RequestFundActivity requestFundActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultIndex = RequestFundActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(requestFundActivity, "this$0");
        // Throws on a null reply, so handleBankResponse never receives null.
        Intrinsics.checkNotNullExpressionValue(baseResponse, "response");
        requestFundActivity.handleBankResponse(baseResponse);
    }

    public RequestFundResponseListener(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }
}
