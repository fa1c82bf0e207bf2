/*
 * Shows the main screen's progress indicator when an RxJava subscription starts; the Disposable is
 * ignored.
 */
package app.listeners

import com.weldero.android.activities.MainActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class MainProgressConsumer2(private val activity: MainActivity):
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
