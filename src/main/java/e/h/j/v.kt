/*
 * Walks f's children by index e. remove() deletes the last child returned and steps e back, so the
 * next child isn't skipped.
 */
package e.h.j

import android.view.View
import android.view.ViewGroup

class v(val f : ViewGroup) : MutableIterator<View> {
    var e = 0

    override fun hasNext(): Boolean = e < f.childCount

    /**
     * getChildAt returns null past the end, which is thrown as IndexOutOfBoundsException.
     */
    override fun next(): View = f.getChildAt(e++) ?: throw IndexOutOfBoundsException()

    override fun remove() {
        f.removeViewAt(--e)
    }
}
