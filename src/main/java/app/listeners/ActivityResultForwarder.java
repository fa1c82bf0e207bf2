/*
 * Passes an activity result, unchanged, to the callback held by the given ActivityResultHelper.
 */
package app.listeners;

import androidx.activity.result.ActivityResultCallback;

/** Hands an activity result on to the helper's callback. */
public final class ActivityResultForwarder<Result> implements ActivityResultCallback<Result> {
    private final ActivityResultHelper<?, Result> helper;

    public ActivityResultForwarder(ActivityResultHelper<?, Result> helper) {
        this.helper = helper;
    }

    @Override
    public void onActivityResult(Result result) {
        // The helper's callback is read each time a result arrives, so a callback replaced on the
        // helper receives later results.
        helper.callback.onResult(result);
    }
}
