package app.listeners;

import com.weldero.android.activities.RechargeHistoryActivity;
import com.weldero.android.models.BaseResponse;

public final class RechargeHistoryResponseHandler implements g.a.l.b {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryResponseHandler(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Every response goes straight to handleHistoryResponse, whatever its status or contents.
     * Nothing is checked here.
     */
    @Override
    public final void a(Object obj) {
        RechargeHistoryActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        activity.handleHistoryResponse(response);
    }
}
