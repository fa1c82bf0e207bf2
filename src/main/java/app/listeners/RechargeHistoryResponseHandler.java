package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.RechargeHistoryActivity;
import com.weldero.android.models.BaseResponse;

public final class RechargeHistoryResponseHandler implements Consumer {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryResponseHandler(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Every response goes straight to onHistoryResponse, whatever its status or contents.
     * Nothing is checked here.
     */
    @Override
    public final void accept(Object obj) {
        RechargeHistoryActivity activity = this.activity;
        BaseResponse response = (BaseResponse) obj;
        activity.onHistoryResponse(response);
    }
}
