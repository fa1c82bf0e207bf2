/*
 * RxJava error consumer for the main activity. It looks up the root ConstraintLayout and passes
 * it, with the throwable, to ExtKt.showError. Other error handlers pass the activity itself to
 * handleError instead.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldero.android.R;
import com.weldero.android.activities.MainActivity;
import com.weldero.android.utils.ExtKt;

public final class MainErrorHandler2 implements Consumer {
    public final MainActivity activity;

    public MainErrorHandler2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        AppCompatActivity activity = this.activity;
        Throwable throwable = (Throwable) obj;
        // The root view is looked up on every error rather than cached.
        ConstraintLayout root = (ConstraintLayout) activity.findViewById(R.id.root);
        ExtKt.showError(throwable, root);
    }
}
