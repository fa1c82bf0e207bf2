/*
 * A Consumer that ignores the value it receives and calls showProgress on the request fund
 * activity.
 */
package app.listeners

import com.weldero.android.activities.RequestFundActivity
import io.reactivex.functions.Consumer

class RequestFundProgressObserver(private val activity: RequestFundActivity) : Consumer<Any?> {
    override fun accept(o: Any?) {
        activity.showProgress()
    }
}
