/*
 * Called with the subscription's Disposable, which it ignores, to show the main screen's progress
 * indicator.
 */
package app.listeners

import com.weldero.android.activities.MainActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class MainProgressListener(private val activity: MainActivity) :
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
