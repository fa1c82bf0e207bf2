package app.listeners;

import com.weldero.android.activities.FundTransferActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Behaves exactly like FundTransferErrorHandler: the throwable goes to ExtKt.handleError with this
 * activity.
 */
public final class FundTransferErrorSnackbarHandler implements g.a.l.b {
    public final FundTransferActivity activity;

    public FundTransferErrorSnackbarHandler(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        FundTransferActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.handleError(throwable, activity);
    }
}
