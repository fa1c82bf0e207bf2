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
        // Set before updateFilterTabs so the tabs and list show filter 3 (credit).
        activity.filterType = 3;
        activity.updateFilterTabs();
    }
}
