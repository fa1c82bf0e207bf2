package app.listeners;

import com.weldero.android.activities.FundTransferActivity;
import com.weldero.android.utils.ExtKt;

/**
 * The emitted value is cast to Throwable, so any other value throws ClassCastException. Display is
 * left to ExtKt.handleError.
 */
public final class FundTransferErrorHandler implements g.a.l.b {
    public final FundTransferActivity activity;

    public FundTransferErrorHandler(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        FundTransferActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.handleError(throwable, activity);
    }
}
