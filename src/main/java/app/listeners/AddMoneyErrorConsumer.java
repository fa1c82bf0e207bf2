package app.listeners;

import com.weldero.android.activities.AddMoneyUpiActivity;
import com.weldero.android.utils.ExtKt;

import h.o.b.e_2;

/**
 * Error handler for the UPI add-money screen. Every throwable is passed unchanged to
 * ExtKt.handleError together with the activity.
 */
public final class AddMoneyErrorConsumer implements g.a.l.b {
    public final AddMoneyUpiActivity activity;

    public AddMoneyErrorConsumer(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override // g.a.l.b
    public final void a(Object obj) {
        AddMoneyUpiActivity addMoneyUpiActivity = this.activity;
        Throwable throwable = (Throwable) obj;
        int defaultFlag = AddMoneyUpiActivity.DEFAULT_FLAG;
        e_2.e(addMoneyUpiActivity, "this$0");
        e_2.d(throwable, "throwable");
        ExtKt.handleError(throwable, addMoneyUpiActivity);
    }
}
