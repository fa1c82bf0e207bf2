package app.listeners;

import com.weldero.android.activities.ManageMemberActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Error callback for ManageMemberActivity. It passes the throwable and the activity to
 * ExtKt.handleError, the same handling as ManageMemberThrowableHandler.
 */
public final class ManageMemberThrowableListener implements g.a.l.b {
    public final ManageMemberActivity activity;

    @Override
    public final void a(Object obj) {
        ManageMemberActivity manageMemberActivity = activity;
        Throwable throwable = (Throwable) obj;
        int defaultFlag = ManageMemberActivity.DEFAULT_FLAG;
        h.o.b.e_2.e(manageMemberActivity, "this$0");
        h.o.b.e_2.d(throwable, "throwable");
        ExtKt.handleError(throwable, manageMemberActivity);
    }

    public ManageMemberThrowableListener(ManageMemberActivity manageMemberActivity) {
        this.activity = manageMemberActivity;
    }
}
