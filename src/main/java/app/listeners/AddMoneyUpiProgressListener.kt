/*
 * Receives the subscription's Disposable, ignores it, and shows the add-money UPI screen's
 * progress indicator.
 */
package app.listeners

import com.weldero.android.activities.AddMoneyUpiActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AddMoneyUpiProgressListener(private val activity: AddMoneyUpiActivity) :
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
