/*
 * A Consumer that ignores the value it receives and calls showProgress on the prepaid plans
 * activity.
 */
package app.listeners

import com.weldero.android.activities.PrepaidPlansActivity
import io.reactivex.functions.Consumer

class PrepaidPlansProgressObserver(private val activity: PrepaidPlansActivity) : Consumer<Any?> {
    override fun accept(o: Any?) {
        activity.showProgress()
    }
}
