/*
 * Stateless click listener shared as one static instance. Its onClick only reads
 * CommissionActivity.INITIAL_TAB into a local and changes nothing.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.CommissionActivity;

public final class CommissionClickListener2 implements View.OnClickListener {
    public static final CommissionClickListener2 instance = new CommissionClickListener2();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int initialTab = CommissionActivity.INITIAL_TAB;
    }
}
