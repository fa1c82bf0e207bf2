/*
 * Advances the main screen's ads pager by one page each time it runs. The pager is looked up by
 * its id on every run rather than cached, so each run acts on the view the activity holds at that
 * moment.
 */
package app.listeners;

import com.weldero.android.R;
import com.weldero.android.activities.MainActivity;
import com.weldero.android.utils.AutoScrollViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class AdsAutoScrollRunnable implements Runnable {
    public final MainActivity activity;

    public AdsAutoScrollRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        int n = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager) mainActivity.findViewById(R.id.adsViewPager);
        // Both lookups use the same id, so the two locals refer to one pager.
        AutoScrollViewPager autoScrollViewPager2 = (AutoScrollViewPager) mainActivity.findViewById(R.id.adsViewPager);
        // move the ads pager on by one page, then scroll to it smoothly
        autoScrollViewPager2.setCurrentItem(autoScrollViewPager2.getCurrentItem() + 1);
        // This rereads the index that the previous line just set.
        autoScrollViewPager.setCurrentItem(autoScrollViewPager2.getCurrentItem(), true);
    }
}
