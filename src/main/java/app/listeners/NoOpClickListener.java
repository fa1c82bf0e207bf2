/*
 * Shared click listener whose handler only reads a constant and changes nothing. Its single
 * INSTANCE serves wherever a listener is required but no action is wanted.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.AddMoneyUpiActivity;

public final class NoOpClickListener implements View.OnClickListener {
    public final static NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
        int defaultFlag = AddMoneyUpiActivity.DEFAULT_FLAG;
    }
}
