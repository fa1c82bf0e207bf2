// Stand-in for the GlideSlider library: an auto-cycling image slider on a ViewPager.
package com.glide.slider.library

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.glide.slider.library.animations.DescriptionAnimation
import com.glide.slider.library.indicators.PagerIndicator

class SliderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Told the position of a tapped slide. */
    interface OnSlideClickListener {
        fun onSlideClick(position: Int)
    }

    enum class PresetIndicators(internal val gravity: Int) {
        Center_Bottom(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    private val pager = ViewPager(context)
    private val presetIndicator = PagerIndicator(context)

    @JvmField
    val sliderAdapter = SliderAdapter(this)

    @JvmField
    var onSlideClickListener: OnSlideClickListener? = null

    /** When true, a touch stops the automatic cycling. */
    @JvmField
    var stopCyclingWhenTouch = true

    private var duration = 4000L

    private val cycle = object : Runnable {
        override fun run() {
            val count = sliderAdapter.count
            if (count > 1) pager.setCurrentItem((pager.currentItem + 1) % count, true)
            postDelayed(this, duration)
        }
    }

    val currentPosition: Int
        get() = pager.currentItem

    init {
        pager.id = View.generateViewId()
        pager.adapter = sliderAdapter
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        presetIndicator.visibility = View.GONE
        addView(presetIndicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setPresetIndicator(preset: PresetIndicators) {
        presetIndicator.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, preset.gravity)
        setCustomIndicator(presetIndicator)
    }

    /** Shows the slide dots in [indicator] instead of the built-in one. */
    fun setCustomIndicator(indicator: PagerIndicator) {
        presetIndicator.visibility = if (indicator === presetIndicator) View.VISIBLE else View.GONE
        indicator.setViewPager(pager)
    }

    /** The description animation moves a slide's caption; these slides have none, so there is nothing to run. */
    fun setCustomAnimation(animation: DescriptionAnimation) {
    }

    /** Time each slide stays before the next one, in milliseconds. */
    fun setDuration(period: Long) {
        duration = period
        startCycling()
    }

    private fun startCycling() {
        removeCallbacks(cycle)
        postDelayed(cycle, duration)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCycling()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(cycle)
        super.onDetachedFromWindow()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (stopCyclingWhenTouch && ev.actionMasked == MotionEvent.ACTION_DOWN) removeCallbacks(cycle)
        return super.dispatchTouchEvent(ev)
    }
}
