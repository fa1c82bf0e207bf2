package app.listeners;

import android.view.View;

import com.weldero.android.activities.LedgerActivity;

public final class LedgerTabClickListener implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerTabClickListener(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LedgerActivity activity = this.activity;
        // Set before loadLedger so the reload runs for tab 3.
        activity.selectedTab = 3;
        activity.loadLedger();
    }
}
