/*
 * RxJava error callback for the add-money screen. It receives the failure a stream emits, checks
 * that the captured activity and the throwable are both non-null, and hands the throwable with the
 * activity to the shared handleError helper.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.weldero.android.activities.AddMoneyUpiActivity;
import com.weldero.android.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddMoneyErrorConsumer implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyErrorConsumer(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        AddMoneyUpiActivity addMoneyUpiActivity = this.activity;
        Throwable throwable = (Throwable) obj;
        int defaultFlag = AddMoneyUpiActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(addMoneyUpiActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.handleError(throwable, addMoneyUpiActivity);
    }
}
