/*
 * RxJava error consumer that passes the throwable, together with the register activity, to
 * ExtKt.handleError, which does all the reporting.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.RegisterActivity;
import com.weldero.android.utils.ExtKt;

public final class RegisterErrorHandler implements Consumer {
    public final RegisterActivity activity;

    public RegisterErrorHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        RegisterActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        ExtKt.handleError(throwable, activity);
    }
}
