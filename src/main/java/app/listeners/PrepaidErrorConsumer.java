/*
 * RxJava error callback for a prepaid recharge. It prints the failure's stack trace, then shows a
 * status dialog with code 4 that tells the user the recharge is pending and to check the recharge
 * report, instead of reporting a failure.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.PrepaidActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrepaidErrorConsumer implements Consumer {
    public final  PrepaidActivity activity;

    public PrepaidErrorConsumer(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        PrepaidActivity prepaidActivity = this.activity;
        Throwable throwable = (Throwable) obj;
        int initialMode = PrepaidActivity.initialMode;
        Intrinsics.checkNotNullParameter(prepaidActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        throwable.printStackTrace();
        prepaidActivity.showStatusDialog(4, "Recharge Status Pending, Please check the status from Recharge Report");
    }
}
