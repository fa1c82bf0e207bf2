/*
 * Shows EComReportActivity's progress indicator when an RxJava subscription starts, fitting
 * doOnSubscribe; the Disposable is unused.
 */
package app.listeners

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.weldero.android.activities.EComReportActivity

class EComReportProgressListener2(private val activity: EComReportActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.showProgress()
    }
}
