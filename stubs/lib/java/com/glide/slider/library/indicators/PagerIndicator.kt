// Stand-in for the GlideSlider library: a row of dots marking the slider's current slide.
package com.glide.slider.library.indicators

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

class PagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var pager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = redraw()
    }

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() = redraw()
    }

    init {
        gravity = Gravity.CENTER
    }

    internal fun setViewPager(viewPager: ViewPager) {
        if (pager !== viewPager) {
            pager = viewPager
            viewPager.addOnPageChangeListener(pageListener)
            viewPager.adapter?.registerDataSetObserver(dataObserver)
        }
        redraw()
    }

    private fun redraw() {
        val viewPager = pager ?: return
        removeAllViews()
        // This stub fixes the dots at 8 dp, white for the current slide and half-transparent
        // otherwise, and ignores attrs; the library's PagerIndicator takes these from XML
        // attributes.
        val size = (8 * resources.displayMetrics.density).toInt()
        for (i in 0 until (viewPager.adapter?.count ?: 0)) {
            val dot = View(context)
            dot.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == viewPager.currentItem) Color.WHITE else 0x80FFFFFF.toInt())
            }
            addView(dot, LayoutParams(size, size).apply { setMargins(size / 2, size / 2, size / 2, size / 2) })
        }
    }
}
