package app.listeners;

import com.weldero.android.activities.PrepaidActivity;

import h.o.b.e_2;

/**
 * Error handler for the prepaid screen.
 */
public final class PrepaidErrorConsumer implements g.a.l.b {
    public final  PrepaidActivity activity;

    public PrepaidErrorConsumer(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override // g.a.l.b
    public final void a(Object obj) {
        PrepaidActivity prepaidActivity = this.activity;
        Throwable throwable = (Throwable) obj;
        int initialMode = PrepaidActivity.initialMode;
        e_2.e(prepaidActivity, "this$0");
        e_2.d(throwable, "throwable");
        throwable.printStackTrace();
        // Every error, whatever its type, is shown as status 4 with the pending message. The
        // throwable is only printed.
        prepaidActivity.showStatusDialog(4, "Recharge Status Pending, Please check the status from Recharge Report");
    }
}
