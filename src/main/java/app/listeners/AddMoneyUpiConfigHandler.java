/*
 * Rx consumer for a UPI configuration result on the add-money screen. It either marks the
 * activity's configuration as loaded or shows the server's message in a snackbar on the root
 * layout.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldero.android.R;
import com.weldero.android.activities.AddMoneyUpiActivity;
import com.weldero.android.models.UpiConfig;
import com.weldero.android.utils.ExtKt;

public final class AddMoneyUpiConfigHandler implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiConfigHandler(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void accept(Object obj) {
        AddMoneyUpiActivity activity = this.activity;
        UpiConfig config = (UpiConfig) obj;
        // Only status 1 counts as success. Any other value, such as 0, leaves upiConfigLoaded as
        // it was instead of setting it to false.
        if (config.getStatus() == 1) {
            activity.upiConfigLoaded = true;
        } else {
            ConstraintLayout root = (ConstraintLayout) activity.findViewById(R.id.root);
            ExtKt.showSnackbar(root, config.getMsg());
        }
    }
}
