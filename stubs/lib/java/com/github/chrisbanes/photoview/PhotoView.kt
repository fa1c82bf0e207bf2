// Stand-in for the PhotoView library: an ImageView zoomed by pinch or double tap and panned by dragging.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    /** The user's zoom and pan, applied on top of fitting the image in the view. */
    private val zoom = Matrix()
    private val shown = Matrix()
    private val values = FloatArray(9)
    private var ready = false

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        // Dragging pans with no fling here, unlike the library, which keeps the image moving after
        // a fling.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            zoom.postTranslate(-distanceX, -distanceY)
            update()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Double tap only switches between fit and twice that. The library's PhotoView steps
            // through 1.75 and 3 before returning to fit.
            if (scale() > 1.01f) zoom.reset() else zoom.postScale(2f, 2f, e.x, e.y)
            update()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
        ready = true
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // also called by the ImageView constructor, before this class's fields exist
        if (ready) {
            zoom.reset()
            update()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        update()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaler.onTouchEvent(event)
        gestures.onTouchEvent(event)
        return true
    }

    private fun scale(): Float {
        zoom.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun zoomBy(factor: Float, x: Float, y: Float) {
        val current = scale()
        // Pinch zoom is held between 1 and 4 times the fitted size, where the library's default
        // maximum is 3.
        val target = (current * factor).coerceIn(1f, 4f)
        zoom.postScale(target / current, target / current, x, y)
        update()
    }

    /** Fits the image, applies the zoom, and keeps the image over the view (centred where smaller). */
    private fun update() {
        val d = drawable ?: return
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val image = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        shown.setRectToRect(image, RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        shown.postConcat(zoom)
        shown.mapRect(image)
        val dx = shift(image.left, image.right, width.toFloat())
        val dy = shift(image.top, image.bottom, height.toFloat())
        zoom.postTranslate(dx, dy)
        shown.postTranslate(dx, dy)
        imageMatrix = shown
    }

    private fun shift(start: Float, end: Float, size: Float) = when {
        end - start <= size -> (size - (end - start)) / 2 - start
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }
}
