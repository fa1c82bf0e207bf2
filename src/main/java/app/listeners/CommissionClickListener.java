/*
 * A stateless click listener with one shared instance; a click on any view it is attached to has
 * no effect.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.CommissionActivity;

// Click listener that performs no action.
public final class CommissionClickListener implements View.OnClickListener {
    /**
     * The single instance is created in the static initializer. The class holds no state, so one
     * object can serve every view.
     */
    public static final CommissionClickListener INSTANCE;

    static {
        final CommissionClickListener commissionClickListener;
        INSTANCE = commissionClickListener = new CommissionClickListener();
    }

    @Override
    public final void onClick(final View view) {
        final int n = CommissionActivity.INITIAL_TAB;
    }
}
