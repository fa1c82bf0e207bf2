/*
 * Opens the activity's sliding menu on any click.
 */
package app.listeners;

import android.view.View;

import com.weldero.android.activities.MainActivity;

/**
 * Any click opens the activity's sliding menu; the clicked view is ignored.
 */
public final class MainLogoClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainLogoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // slidingMenu must be set up before this view can be clicked.
        this.activity.slidingMenu.openMenu();
    }
}
