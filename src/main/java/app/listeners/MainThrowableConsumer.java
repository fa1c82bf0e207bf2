/*
 * RxJava error consumer for MainActivity. It casts the incoming object to Throwable, checks that
 * the activity and the throwable are non-null, and hands both to ExtKt.handleError.
 */
package app.listeners;

import com.weldero.android.activities.MainActivity;
import com.weldero.android.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class MainThrowableConsumer implements Consumer {
    public final MainActivity activity;

    public MainThrowableConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.activity;
        Throwable th = (Throwable) obj;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "throwable");
        ExtKt.handleError(th, mainActivity);
    }
}
