/*
 * Exposes a's children as a Sequence; each iteration starts a new v over a.
 */
package e.h.j

import android.view.View
import android.view.ViewGroup

class u(val a: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = v(a)
}
