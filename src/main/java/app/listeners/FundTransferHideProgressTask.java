/*
 * RxJava Action that calls hideProgress on the held fund-transfer activity when run, for stream
 * hooks that take no input values.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.FundTransferActivity;

public final class FundTransferHideProgressTask implements Action {

    public final FundTransferActivity activity;

    public FundTransferHideProgressTask(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
