/*
 * Registers an activity-result contract on the given caller and keeps a callback for the outcome.
 * The constructor hands itself to an ActivityResultForwarder, which is how a result can reach the
 * callback field. The static factory builds a helper for the plain start-activity-for-result
 * contract.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import android.content.Intent;

public class ActivityResultHelper<Input, Result> {
    public ResultCallback<Result> callback;

    public interface ResultCallback<O> {
        void onResult(O o);
    }

    public ActivityResultHelper(ActivityResultCaller caller, ActivityResultContract<Input, Result> contract, ResultCallback<Result> callback) {
        super();
        this.callback = callback;
        // AndroidX accepts registerForActivityResult only before the caller reaches STARTED, so
        // build this helper while the caller is being created.
        caller.registerForActivityResult(contract, new ActivityResultForwarder(this));
    }

    public static ActivityResultHelper<Intent, ActivityResult> registerActivityForResult(ActivityResultCaller caller) {
        // The callback starts as null here and must be assigned through the public field.
        return new ActivityResultHelper<>(caller, new ActivityResultContracts.StartActivityForResult(), null);
    }
}
