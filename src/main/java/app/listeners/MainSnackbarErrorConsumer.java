/*
 * Error consumer that reports a Throwable against MainActivity's root ConstraintLayout through
 * ExtKt.showError, instead of passing the activity to handleError.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldero.android.R;
import com.weldero.android.activities.MainActivity;
import com.weldero.android.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class MainSnackbarErrorConsumer implements Consumer {
    public final MainActivity activity;

    public MainSnackbarErrorConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        AppCompatActivity appCompatActivity = this.activity;
        Throwable th = (Throwable) obj;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(appCompatActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(th, "throwable");
        // The root view is looked up in the activity's current content view, and the Kotlin check
        // throws if it is missing, so this consumer needs a layout that has R.id.root.
        ConstraintLayout constraintLayout = (ConstraintLayout) appCompatActivity.findViewById(R.id.root);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "root");
        ExtKt.showError(th, constraintLayout);
    }
}
