/*
 * Shows one image at a time from a URL list passed in the intent, with next and previous buttons
 * and a counter. The click listeners receive this activity and share its imageUrls and
 * currentIndex, and updateCounter refreshes the label from them.
 */
package com.weldero.android.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.ZoomNextClickListener
import app.listeners.ZoomPreviousClickListener
import com.github.chrisbanes.photoview.PhotoView
import com.weldero.android.R
import com.weldero.android.utils.loadImage

/** A product's images full screen and zoomable, opened at extra "pos" of the list in extra "imgList". */
class ZoomImageActivity : BaseActivity() {

    @JvmField var imageUrls = ArrayList<String>()
    @JvmField var currentIndex = 0

    companion object { const val DEFAULT_FLAG = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_image)
        // A missing "imgList" extra keeps the empty list.
        imageUrls = intent.getStringArrayListExtra("imgList") ?: imageUrls
        // Starts at index 0 when the "pos" extra is absent.
        currentIndex = intent.getIntExtra("pos", 0)
        findViewById<PhotoView>(R.id.ivZoom).loadImage(imageUrls[currentIndex])
        updateCounter()
        findViewById<View>(R.id.ivNext).setOnClickListener(ZoomNextClickListener(this))
        findViewById<View>(R.id.ivPrevious).setOnClickListener(ZoomPreviousClickListener(this))
    }

    fun updateCounter() {
        // The counter is 1-based: index 2 of five images shows "3 / 5".
        findViewById<AppCompatTextView>(R.id.tvCounter).text = "${currentIndex + 1} / ${imageUrls.size}"
    }
}
