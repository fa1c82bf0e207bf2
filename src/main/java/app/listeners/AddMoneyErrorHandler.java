package app.listeners;

import com.weldero.android.activities.AddMoneyUpiActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Error callback for AddMoneyUpiActivity. It hands the throwable and the activity to
 * ExtKt.handleError and does nothing more.
 */
public final class AddMoneyErrorHandler implements g.a.l.b {
    public final AddMoneyUpiActivity activity;

    @Override
    public final void a(Object obj) {
        AddMoneyUpiActivity addMoneyUpiActivity = activity;
        Throwable throwable = (Throwable) obj;
        int defaultFlag = AddMoneyUpiActivity.DEFAULT_FLAG;
        h.o.b.e_2.e(addMoneyUpiActivity, "this$0");
        h.o.b.e_2.d(throwable, "throwable");
        ExtKt.handleError(throwable, addMoneyUpiActivity);
    }

    public AddMoneyErrorHandler(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }
}
