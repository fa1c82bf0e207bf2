/*
 * Shows OperatorActivity's progress indicator when an RxJava subscription starts, fitting
 * doOnSubscribe; the Disposable is unused.
 */
package app.listeners

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.weldero.android.activities.OperatorActivity

class OperatorProgressHandler(private val activity: OperatorActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.showProgress()
    }
}
