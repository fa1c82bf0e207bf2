/*
 * A Consumer that ignores the value it receives and calls showProgress on the DTH plans activity.
 */
package app.listeners

import com.weldero.android.activities.DTHPlansActivity
import io.reactivex.functions.Consumer

class DTHPlansProgressObserver(private val activity: DTHPlansActivity) : Consumer<Any?> {
    override fun accept(o: Any?) {
        activity.showProgress()
    }
}
