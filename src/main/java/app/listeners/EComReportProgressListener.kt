/*
 * Called with the subscription's Disposable, which it ignores, to show the e-commerce report
 * screen's progress indicator.
 */
package app.listeners

import com.weldero.android.activities.EComReportActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class EComReportProgressListener(private val activity: EComReportActivity) :
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
