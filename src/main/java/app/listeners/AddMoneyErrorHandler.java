/*
 * RxJava error consumer for AddMoneyUpiActivity. It casts the received object to Throwable and
 * hands it, with the activity as context, to the shared ExtKt.handleError helper, which decides
 * how the failure is presented.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.weldero.android.activities.AddMoneyUpiActivity;
import com.weldero.android.utils.ExtKt;

public final class AddMoneyErrorHandler implements Consumer {
    public final AddMoneyUpiActivity activity;

    @Override
    public final void accept(Object obj) {
        AddMoneyUpiActivity addMoneyUpiActivity = activity;
        // An unchecked cast: anything other than a Throwable raises ClassCastException before
        // handleError runs.
        Throwable throwable = (Throwable) obj;
        int defaultFlag = AddMoneyUpiActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(addMoneyUpiActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.handleError(throwable, addMoneyUpiActivity);
    }

    public AddMoneyErrorHandler(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }
}
