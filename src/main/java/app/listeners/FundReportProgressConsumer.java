/*
 * Consumer for FundReportActivity that receives the Disposable of a starting subscription, ignores
 * it, and calls showProgress with a boolean fixed at construction. It throws first if the activity
 * is null.
 */
package app.listeners;

import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.FundReportActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class FundReportProgressConsumer implements Consumer {
    public final FundReportActivity activity;
    /**
     * Passed unchanged to showProgress on every call, so each instance always shows or always
     * hides progress.
     */
    public final boolean show;

    public FundReportProgressConsumer(FundReportActivity fundReportActivity, boolean show) {
        this.activity = fundReportActivity;
        this.show = show;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        boolean show = this.show;
        Disposable disposable = (Disposable) obj;
        int noIndex = FundReportActivity.NO_INDEX;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.showProgress(show);
    }
}
