/*
 * Called with the subscription's Disposable, which it ignores, to show the DTH screen's progress
 * indicator.
 */
package app.listeners

import com.weldero.android.activities.DTHActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DTHProgressListener(private val activity: DTHActivity) :
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
