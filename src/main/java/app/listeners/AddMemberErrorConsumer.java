/*
 * RxJava error consumer for AddMemberActivity requests. It casts the incoming object to Throwable,
 * checks that the held activity and the throwable are both non-null, and hands both to
 * ExtKt.handleError.
 */
package app.listeners;

import com.weldero.android.activities.AddMemberActivity;
import com.weldero.android.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class AddMemberErrorConsumer implements Consumer {
    public final AddMemberActivity activity;

    public AddMemberErrorConsumer(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override
    public final void accept(Object obj) {
        AddMemberActivity addMemberActivity = this.activity;
        // The cast holds because RxJava passes only Throwables to an error consumer.
        Throwable th = (Throwable) obj;
        int initialIndex = AddMemberActivity.initialIndex;
        Intrinsics.checkNotNullParameter(addMemberActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "throwable");
        ExtKt.handleError(th, addMemberActivity);
    }
}
