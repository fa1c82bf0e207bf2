/*
 * RxJava error consumer for the DTH recharge activity: it prints the throwable's stack trace, then
 * shows a pending-status dialog instead of a failure message.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.DTHActivity;

public final class DTHErrorCallback implements Consumer {

    public final DTHActivity activity;

    public DTHErrorCallback(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        th.printStackTrace();
        // Every error type leads to this same pending message, with no branch on what kind of
        // error it was.
        this.activity.showStatusDialog(4, "Recharge Status Pending, Please check the status from Recharge Report");
    }
}
