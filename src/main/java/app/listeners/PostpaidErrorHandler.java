/*
 * An RxJava error consumer for the postpaid screen. Each Throwable is passed, together with the
 * PostpaidActivity, to ExtKt.handleError, which reports it in the context of that screen.
 */
package app.listeners;

import com.weldero.android.activities.PostpaidActivity;
import com.weldero.android.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PostpaidErrorHandler implements Consumer<Throwable> {
    public final PostpaidActivity activity;

    public PostpaidErrorHandler(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        PostpaidActivity postpaidActivity = this.activity;
        int n = PostpaidActivity.DEFAULT_INDEX;
        // If the activity captured at construction is null, this throws before the error is
        // handled.
        Intrinsics.checkNotNullParameter(postpaidActivity, "this$0");
        // If the throwable is null, this throws, so handleError receives a non-null error.
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.handleError(throwable, postpaidActivity);
    }
}
