package app.listeners;

import com.weldero.android.activities.FundTransferActivity;

/**
 * When run, calls hideProgress on the fund transfer activity it was built with.
 */
public final class FundTransferHideProgressTask implements g.a.l.a {

    public final FundTransferActivity activity;

    public FundTransferHideProgressTask(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
