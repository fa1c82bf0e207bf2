/*
 * Stateless click listener shared as one static instance. Its onClick only reads
 * LedgerActivity.FLAG_NONE into a local and changes nothing.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.LedgerActivity;

public final class LedgerClickListener implements View.OnClickListener {
    public static final LedgerClickListener instance = new LedgerClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int flagNone = LedgerActivity.FLAG_NONE;
    }
}
