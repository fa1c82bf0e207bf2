/*
 * RxJava completion action for the ledger screen. It hides the activity's progress display and
 * stops the swipe-to-refresh spinner, so both loading indicators end together when the stream
 * finishes.
 */
package app.listeners;

import io.reactivex.functions.Action;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldero.android.R;
import com.weldero.android.activities.LedgerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LedgerRefreshRunnable implements Action {
    public final LedgerActivity activity;

    public LedgerRefreshRunnable(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        LedgerActivity ledgerActivity = this.activity;
        int flagNone = LedgerActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(ledgerActivity, "this$0");
        ledgerActivity.hideProgress();
        ((SwipeRefreshLayout) ledgerActivity.findViewById(R.id.swipe)).setRefreshing(false);
    }
}
