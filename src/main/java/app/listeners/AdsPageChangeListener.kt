package app.listeners

import app.adapter.PagerStateAdapter
import com.weldero.android.R
import com.weldero.android.activities.MainActivity
import com.weldero.android.utils.AutoScrollViewPager
import androidx.viewpager.widget.ViewPager

class AdsPageChangeListener(
    private val activity: MainActivity,
    private val adsAdapter: PagerStateAdapter
) : ViewPager.OnPageChangeListener {

    /**
     * The when checks 0 first, so if adsAdapter.count is 1 the first branch wins.
     */
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val item = activity.findViewById<AutoScrollViewPager>(R.id.adsViewPager).currentItem
            // once scrolling stops on the first or last page, jump to the matching inner page
            when (item) {
                // With adsAdapter.count at 6, page 0 moves to 4 and page 5 moves to 1; pages 1 to 4
                // stay where they are.
                0 -> activity.findViewById<AutoScrollViewPager>(R.id.adsViewPager).setCurrentItem(adsAdapter.count - 2, false)
                adsAdapter.count - 1 -> activity.findViewById<AutoScrollViewPager>(R.id.adsViewPager).setCurrentItem(1, false)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}
}
