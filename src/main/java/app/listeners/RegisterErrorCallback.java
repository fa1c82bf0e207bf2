/*
 * RxJava consumer for registration errors: each value is cast to Throwable and handed, with the
 * captured RegisterActivity, to ExtKt.handleError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.RegisterActivity;
import com.weldero.android.utils.ExtKt;

public final class RegisterErrorCallback implements Consumer {

    public final RegisterActivity activity;

    public RegisterErrorCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        RegisterActivity this$0 = activity;
        Throwable th = (Throwable) obj;
        ExtKt.handleError(th, this$0);
    }
}
