/*
 * Shows the commission screen's progress indicator when an RxJava subscription starts; the
 * Disposable it receives is ignored.
 */
package app.listeners

import com.weldero.android.activities.CommissionActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class CommissionProgressConsumer(private val activity: CommissionActivity):
Consumer<Disposable>
{
    override fun accept(t: Disposable) {
        activity.showProgress()
    }

}
