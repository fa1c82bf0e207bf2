/*
 * Rx error consumer for the main screen that passes each received Throwable to the shared
 * ExtKt.handleError together with the main activity.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.MainActivity;
import com.weldero.android.utils.ExtKt;

public final class MainErrorHandler implements Consumer {
    public final MainActivity activity;

    public MainErrorHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.handleError((Throwable) obj, this.activity);
    }
}
