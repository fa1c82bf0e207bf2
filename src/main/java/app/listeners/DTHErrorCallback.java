package app.listeners;

import com.weldero.android.activities.DTHActivity;

public final class DTHErrorCallback implements g.a.l.b {

    public final DTHActivity activity;

    public DTHErrorCallback(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        // Any error prints its stack trace and is shown as result 4 with a pending-status message.
        this.activity.showRechargeResult(4, "Recharge Status Pending, Please check the status from Recharge Report");
    }
}
