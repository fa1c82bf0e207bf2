package com.weldero.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class AutoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {

    init {
        try {
            // Reflection swaps the pager's private "mScroller" field for a fixed-duration scroller. If the
            // lookup fails, the stack trace is printed and the default scrolling stays.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val scroller = FixedDurationScroller(context)
            mScroller.set(this, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    inner class FixedDurationScroller(context: Context) :
        Scroller(context, DecelerateInterpolator()) {

        /**
         * Every scroll through this scroller takes 600 ms, whatever duration the pager asks for.
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 600)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        val measureSpecMode = View.MeasureSpec.getMode(newHeightMeasureSpec)
        var height = 0

        // Without an exact height, take the height of the tallest child
        if (measureSpecMode == View.MeasureSpec.UNSPECIFIED || measureSpecMode == View.MeasureSpec.AT_MOST) {
            // This first pass lets the pager lay out its children before each one is measured
            // without a height limit.
            super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
            for (count in 0 until childCount) {
                val child = getChildAt(count)
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height) height = h
            }
            // Children 120 px and 300 px tall give an exact height of 300 px.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }
}
