/*
 * Called with the subscription's Disposable, which it ignores, to show the BBPS screen's progress
 * indicator.
 */
package app.listeners

import com.weldero.android.activities.BBPSActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class BBPSProgressListener(private val activity: BBPSActivity) :
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
