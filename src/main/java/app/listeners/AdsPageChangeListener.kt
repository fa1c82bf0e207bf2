package app.listeners

import app.adapter.PagerStateAdapter
import com.weldero.android.R
import com.weldero.android.activities.MainActivity
import com.weldero.android.utils.AutoScrollViewPager
import e.x.a.b.h_2

class AdsPageChangeListener(
    private val activity: MainActivity,
    private val adsAdapter: PagerStateAdapter
) : h_2 {

    /**
     * The when checks 0 first, so if adsAdapter.c() is 1 the first branch wins.
     */
    override fun b(state: Int) {
        if (state == 0) {
            val item = activity.findViewById<AutoScrollViewPager>(R.id.adsViewPager).currentItem
            // once scrolling stops on the first or last page, jump to the matching inner page
            when (item) {
                // With adsAdapter.c() at 6, page 0 moves to 4 and page 5 moves to 1; pages 1 to 4
                // stay where they are.
                0 -> activity.findViewById<AutoScrollViewPager>(R.id.adsViewPager).v(adsAdapter.c() - 2, false)
                adsAdapter.c() - 1 -> activity.findViewById<AutoScrollViewPager>(R.id.adsViewPager).v(1, false)
            }
        }
    }

    override fun a(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun c(position: Int) {}
}
