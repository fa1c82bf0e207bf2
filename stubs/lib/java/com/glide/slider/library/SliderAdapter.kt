// Stand-in for the GlideSlider library: the slider's page adapter, one page a slide.
package com.glide.slider.library

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.glide.slider.library.slidertypes.BaseSliderView

class SliderAdapter internal constructor(private val slider: SliderLayout) : PagerAdapter() {

    /** The slides in order; call notifyDataSetChanged() after adding. */
    @JvmField
    val sliders = ArrayList<BaseSliderView>()

    override fun getCount() = sliders.size

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = sliders[position].getView()
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    internal fun onSlideClick(slide: BaseSliderView) {
        slider.onSlideClickListener?.onSlideClick(sliders.indexOf(slide))
    }
}
