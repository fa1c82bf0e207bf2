package app.listeners;

import com.weldero.android.activities.RechargeHistoryActivity;
import com.weldero.android.models.BaseResponse;

/**
 * Does no handling of its own. Every response, whatever its status, goes to the activity's
 * onHistoryResponse.
 */
public final class RechargeHistoryResponseListener implements g.a.l.b {
    public final RechargeHistoryActivity activity;

    @Override
    public final void a(Object obj) {
        RechargeHistoryActivity rechargeHistoryActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultFlag = RechargeHistoryActivity.DEFAULT_FLAG;
        h.o.b.e_2.e(rechargeHistoryActivity, "this$0");
        h.o.b.e_2.d(baseResponse, "response");
        rechargeHistoryActivity.onHistoryResponse(baseResponse);
    }

    public RechargeHistoryResponseListener(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }
}
