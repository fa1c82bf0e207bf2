/*
 * Stateless click listener shared as one static instance. Its onClick only reads
 * EComReportActivity.NO_INDEX into a local and changes nothing.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.EComReportActivity;

public final class EComReportClickListener implements View.OnClickListener {
    public static final EComReportClickListener instance = new EComReportClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int noIndex = EComReportActivity.NO_INDEX;
    }
}
