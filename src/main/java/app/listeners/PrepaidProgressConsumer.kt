/*
 * Shows the prepaid screen's progress indicator when an RxJava subscription starts; the Disposable
 * is ignored.
 */
package app.listeners

import com.weldero.android.activities.PrepaidActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PrepaidProgressConsumer(private val activity: PrepaidActivity):
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
