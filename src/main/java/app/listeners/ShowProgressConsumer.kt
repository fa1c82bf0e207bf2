/*
 * Shows the UPI add-money screen's progress indicator as soon as its Rx chain is subscribed.
 */
package app.listeners

import com.weldero.android.activities.AddMoneyUpiActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowProgressConsumer(private val activity: AddMoneyUpiActivity) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
