/*
 * Called with the subscription's Disposable, which it ignores, to show the request-fund screen's
 * progress indicator.
 */
package app.listeners

import com.weldero.android.activities.RequestFundActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RequestFundProgressListener(private val activity: RequestFundActivity) :
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
