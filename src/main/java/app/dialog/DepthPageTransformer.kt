/*
 * Animates pages of a ViewPager by their offset from the centre, where 0 is centred, -1 is one
 * page left and 1 is one page right.
 */
package app.dialog

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * The ads pager's page change: the page leaving to the left slides away, the one coming from the
 * right fades in and grows from 75% behind it.
 */
class DepthPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        when {
            // Pages more than one width away are only made invisible; their other properties are
            // left as they were.
            position < -1 || position > 1 -> view.alpha = 0f
            // A page at 0 or left of it is fully reset. This matters because pages are reused and
            // would otherwise keep the fade and scale from their last time on the right.
            position <= 0 -> {
                view.alpha = 1f
                view.translationX = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }
            else -> {
                view.alpha = 1 - position
                // Counteract the default slide so the page stays in place while it shrinks
                view.translationX = view.width * -position
                // At position 0.5, alpha is 0.5, scale is 0.875 and translationX is minus half the
                // width. At position 1, alpha is 0 and scale is 0.75.
                val scale = 0.75f + 0.25f * (1 - position)
                view.scaleX = scale
                view.scaleY = scale
            }
        }
    }
}
