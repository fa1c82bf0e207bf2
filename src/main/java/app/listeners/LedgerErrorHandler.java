/*
 * RxJava error consumer that passes the throwable, together with the ledger activity, to
 * ExtKt.handleError, which does all of the reporting.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.LedgerActivity;
import com.weldero.android.utils.ExtKt;

public final class LedgerErrorHandler implements Consumer {
    public final LedgerActivity activity;

    public LedgerErrorHandler(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        LedgerActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.handleError(throwable, activity);
    }
}
