/*
 * Shows the DTH screen's progress indicator when an Rx chain is subscribed, ignoring the
 * Disposable.
 */
package app.listeners

import com.weldero.android.activities.DTHActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DthProgressConsumer(private val activity: DTHActivity) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
