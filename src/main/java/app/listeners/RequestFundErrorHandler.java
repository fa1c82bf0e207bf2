/*
 * An RxJava error consumer for the fund request screen. Each Throwable is passed, together with
 * the RequestFundActivity, to ExtKt.handleError, which reports it in the context of that screen.
 */
package app.listeners;

import com.weldero.android.activities.RequestFundActivity;
import com.weldero.android.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class RequestFundErrorHandler implements Consumer<Throwable> {
    public final RequestFundActivity activity;

    public RequestFundErrorHandler(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        RequestFundActivity requestFundActivity = this.activity;
        int n = RequestFundActivity.DEFAULT_INDEX;
        // If the activity captured at construction is null, this throws before the error is
        // handled.
        Intrinsics.checkNotNullParameter(requestFundActivity, "this$0");
        // If the throwable is null, this throws, so handleError receives a non-null error.
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.handleError(throwable, requestFundActivity);
    }
}
