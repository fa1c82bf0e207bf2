// Stand-in for the GlideSlider library: an image-only slide loaded with Glide.
package com.glide.slider.library.slidertypes

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class DefaultSliderView(context: Context) : BaseSliderView(context) {

    override fun getView(): View {
        val frame = FrameLayout(context)
        val image = ImageView(context)
        frame.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val progress = if (progressBarVisible) ProgressBar(context) else null
        if (progress != null) {
            frame.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        Glide.with(context).load(imageUrl).apply(requestOptions ?: RequestOptions())
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    progress?.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    progress?.visibility = View.GONE
                    return false
                }
            })
            .into(image)
        frame.setOnClickListener { adapter?.onSlideClick(this) }
        return frame
    }
}
