package app.listeners;

import com.weldero.android.activities.PrepaidActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Error callback for PrepaidActivity. It passes the throwable and the activity on to
 * ExtKt.handleError.
 */
public final class PrepaidErrorHandler implements g.a.l.b {
    public final PrepaidActivity activity;

    @Override
    public final void a(Object obj) {
        PrepaidActivity prepaidActivity = activity;
        Throwable throwable = (Throwable) obj;
        int initialMode = PrepaidActivity.initialMode;
        h.o.b.e_2.e(prepaidActivity, "this$0");
        h.o.b.e_2.d(throwable, "throwable");
        ExtKt.handleError(throwable, prepaidActivity);
    }

    public PrepaidErrorHandler(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }
}
