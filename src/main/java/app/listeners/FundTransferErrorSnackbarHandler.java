/*
 * Its body is the same as FundTransferErrorHandler's: the throwable and the fund transfer activity
 * go to ExtKt.handleError, not to a separate snackbar call.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.FundTransferActivity;
import com.weldero.android.utils.ExtKt;

public final class FundTransferErrorSnackbarHandler implements Consumer {
    public final FundTransferActivity activity;

    public FundTransferErrorSnackbarHandler(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        FundTransferActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.handleError(throwable, activity);
    }
}
