/*
 * Shows MainActivity's progress indicator when an RxJava subscription starts, fitting
 * doOnSubscribe; the Disposable is unused.
 */
package app.listeners

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.weldero.android.activities.MainActivity

class MainProgressListener2(private val activity: MainActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.showProgress()
    }
}
