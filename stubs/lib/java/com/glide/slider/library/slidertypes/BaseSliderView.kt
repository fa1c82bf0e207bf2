// Stand-in for the GlideSlider library: one slide's settings.
package com.glide.slider.library.slidertypes

import android.content.Context
import android.view.View
import com.bumptech.glide.request.RequestOptions
import com.glide.slider.library.SliderAdapter

abstract class BaseSliderView(@JvmField protected val context: Context) {

    /** Image to show: a URL or a file path. */
    @JvmField
    var imageUrl: String? = null

    /** The adapter holding this slide; taps are reported through it. */
    @JvmField
    var adapter: SliderAdapter? = null

    @JvmField
    var requestOptions: RequestOptions? = null

    /** When true, a progress bar shows until the image has loaded. */
    @JvmField
    var progressBarVisible = false

    abstract fun getView(): View
}
