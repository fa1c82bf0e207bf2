/*
 * Passes every failure of the fund report request, with its screen, to the shared error handler.
 */
package app.client.android.listeners;

import com.weldero.android.activities.FundReportActivity;
import com.weldero.android.utils.ExtKt;

import io.reactivex.functions.Consumer;

/**
 * Error callback of the fund report request: the throwable goes to ExtKt.handleError.
 */
public final class FundReportErrorCallback implements Consumer<Throwable> {
    /**
     * The screen that the error is reported against; it is set once when the callback is built.
     */
    public final FundReportActivity activity;

    public FundReportErrorCallback(FundReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.handleError(throwable, activity);
    }
}
