/*
 * Rx action whose run hides the add-money UPI activity's progress indicator, so it can be passed
 * wherever a stream needs a no-argument step.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.weldero.android.activities.AddMoneyUpiActivity;

public final class AddMoneyUpiHideTask implements Action {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiHideTask(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void run() {
        this.activity.hideProgress();
    }
}
