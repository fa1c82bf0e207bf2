/*
 * Opens the main activity's menu through its openMenu method whenever the view is clicked.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that opens the main activity's menu. It holds the activity for as long as the
 * listener lives.
 */
public final class MainMenuOpenClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainMenuOpenClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        // Throws at once if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The click goes through the activity's openMenu rather than opening the sliding menu
        // directly.
        mainActivity.openMenu();
    }
}
