/*
 * Click handler that sets the LedgerActivity's filterType to 1 and then calls updateFilterTabs.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.LedgerActivity;

public final class LedgerReloadClickListener implements View.OnClickListener {

    public final LedgerActivity activity;

    public LedgerReloadClickListener(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LedgerActivity this$0 = this.activity;
        this$0.filterType = 1;
        // Runs after the assignment, so the tabs are updated with filterType already at 1.
        this$0.updateFilterTabs();
    }
}
