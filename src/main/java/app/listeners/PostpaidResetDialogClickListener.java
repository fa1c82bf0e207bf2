package app.listeners;

import android.view.View;

import com.weldero.android.activities.PostpaidActivity;

/**
 * Clears the saved search, then closes the dialog.
 */
public final class PostpaidResetDialogClickListener implements View.OnClickListener {
    public final PostpaidActivity activity;

    @Override
    public final void onClick(View view) {
        PostpaidActivity postpaidActivity = activity;
        int initialState = PostpaidActivity.INITIAL_STATE;
        h.o.b.e_2.e(postpaidActivity, "this$0");
        // Both search fields reset to empty strings, not null.
        postpaidActivity.searchText = "";
        postpaidActivity.searchNumber = "";
        e.b.c.q dialog = postpaidActivity.dialog;
        // A null dialog throws here, after the search fields have already been cleared.
        if (dialog != null) {
            dialog.dismiss();
        } else {
            h.o.b.e_2.m("dialog");
            throw null;
        }
    }

    public PostpaidResetDialogClickListener(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }
}
