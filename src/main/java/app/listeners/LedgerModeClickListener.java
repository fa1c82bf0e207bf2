/*
 * A click listener on the ledger screen that selects filter type 2 and then asks the activity to
 * refresh its filter tabs.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.LedgerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LedgerModeClickListener implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerModeClickListener(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void onClick(View view) {
        LedgerActivity ledgerActivity = this.activity;
        int n = LedgerActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(ledgerActivity, "this$0");
        // The field is written before updateFilterTabs is called, so any read of filterType during
        // that call sees 2.
        ledgerActivity.filterType = 2;
        ledgerActivity.updateFilterTabs();
    }
}
