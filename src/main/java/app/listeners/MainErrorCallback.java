/*
 * RxJava consumer for the main screen: each received value is cast to Throwable and passed, with
 * the captured MainActivity, to ExtKt.handleError.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.MainActivity;
import com.weldero.android.utils.ExtKt;

public final class MainErrorCallback implements Consumer {

    public final MainActivity activity;

    public MainErrorCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity this$0 = activity;
        Throwable th = (Throwable) obj;
        ExtKt.handleError(th, this$0);
    }
}
