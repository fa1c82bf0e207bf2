package app.listeners;

import com.weldero.android.activities.AddMemberActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Casts the received object to Throwable and hands it, with this activity, to ExtKt.handleError.
 */
public final class AddMemberErrorCallback implements g.a.l.b {

    public final AddMemberActivity activity;

    public AddMemberErrorCallback(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        ExtKt.handleError((Throwable) obj, this.activity);
    }
}
