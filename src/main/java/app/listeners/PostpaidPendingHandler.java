/*
 * An RxJava error consumer for postpaid recharges that does not report the error to the user. It
 * prints the stack trace and shows a status dialog saying the recharge is pending, passing status
 * code 4.
 */
package app.listeners;

import com.weldero.android.activities.PostpaidActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PostpaidPendingHandler implements Consumer<Throwable> {
    public final PostpaidActivity activity;

    public PostpaidPendingHandler(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }

    @Override
    public final void accept(Throwable throwable) {
        PostpaidActivity postpaidActivity = this.activity;
        int n = PostpaidActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(postpaidActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        throwable.printStackTrace();
        // Every throwable, whatever its kind, leads to this same pending message, so this handler
        // shows no failure dialog.
        postpaidActivity.showStatusDialog(4, "Recharge Status Pending, Please check the status from Recharge Report");
    }
}
