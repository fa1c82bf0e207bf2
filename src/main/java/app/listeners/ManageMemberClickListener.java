/*
 * Click handler that calls loadMembers on the ManageMemberActivity it was built with, ignoring
 * which view was clicked.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.ManageMemberActivity;

public final class ManageMemberClickListener implements View.OnClickListener {

    public final ManageMemberActivity activity;

    public ManageMemberClickListener(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ManageMemberActivity this$0 = this.activity;
        this$0.loadMembers();
    }
}
