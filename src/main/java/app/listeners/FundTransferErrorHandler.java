/*
 * RxJava error consumer that passes the throwable, together with the fund transfer activity, to
 * ExtKt.handleError, which does all the reporting.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.FundTransferActivity;
import com.weldero.android.utils.ExtKt;

public final class FundTransferErrorHandler implements Consumer {
    public final FundTransferActivity activity;

    public FundTransferErrorHandler(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        FundTransferActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.handleError(throwable, activity);
    }
}
