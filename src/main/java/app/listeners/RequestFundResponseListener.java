package app.listeners;

import com.weldero.android.activities.RequestFundActivity;
import com.weldero.android.models.BaseResponse;

/**
 * Does no handling of its own. Every response, regardless of status, goes straight to the
 * activity's handleBankResponse.
 */
public final class RequestFundResponseListener implements g.a.l.b {
    public final RequestFundActivity activity;

    @Override
    public final void a(Object obj) {
        RequestFundActivity requestFundActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultIndex = RequestFundActivity.DEFAULT_INDEX;
        h.o.b.e_2.e(requestFundActivity, "this$0");
        h.o.b.e_2.d(baseResponse, "response");
        requestFundActivity.handleBankResponse(baseResponse);
    }

    public RequestFundResponseListener(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }
}
