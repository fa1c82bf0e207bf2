/*
 * Click handler on MainActivity that calls ExtKt.logout with the activity and then dismisses its
 * logoutDialog.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.MainActivity;
import com.weldero.android.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class MainLogoutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainLogoutClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ExtKt.logout(mainActivity);
        // Dismissal comes after logout, so the dialog stays up until the logout call returns.
        // logoutDialog must be non-null at this point.
        mainActivity.logoutDialog.dismiss();
    }
}
