/*
 * Swipe-to-refresh listener that reloads the ledger by calling loadLedger(false) on the activity
 * each time the user pulls down the list.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldero.android.activities.LedgerActivity;

public final class LedgerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LedgerActivity activity;

    public LedgerRefreshListener(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadLedger(false);
    }
}
