/*
 * Consumer for LedgerActivity that receives the Disposable of a starting subscription, ignores it,
 * and calls showProgress with a boolean fixed at construction. It throws first if the activity is
 * null.
 */
package app.listeners;

import com.weldero.android.activities.BaseActivity;
import com.weldero.android.activities.LedgerActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LedgerProgressConsumer implements Consumer {
    public final LedgerActivity activity;
    /**
     * Passed unchanged to showProgress on every call, so each instance always shows or always
     * hides progress.
     */
    public final boolean show;

    public LedgerProgressConsumer(LedgerActivity ledgerActivity, boolean show) {
        this.activity = ledgerActivity;
        this.show = show;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        boolean show = this.show;
        Disposable disposable = (Disposable) obj;
        int flagNone = LedgerActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.showProgress(show);
    }
}
