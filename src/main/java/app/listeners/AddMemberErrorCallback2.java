/*
 * RxJava consumer for the add-member screen: it casts each value it receives to Throwable and
 * passes it, with the AddMemberActivity captured at construction, to ExtKt.handleError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.AddMemberActivity;
import com.weldero.android.utils.ExtKt;

public final class AddMemberErrorCallback2 implements Consumer {

    public final AddMemberActivity activity;

    public AddMemberErrorCallback2(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        AddMemberActivity this$0 = activity;
        Throwable th = (Throwable) obj;
        ExtKt.handleError(th, this$0);
    }
}
