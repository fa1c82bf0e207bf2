/*
 * RxJava Action that calls hideProgress on the captured RequestFundActivity each time it runs.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.RequestFundActivity;

public final class RequestFundHideProgressTask implements Action {

    public final RequestFundActivity activity;

    public RequestFundHideProgressTask(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RequestFundActivity this$0 = activity;
        this$0.hideProgress();
    }
}
