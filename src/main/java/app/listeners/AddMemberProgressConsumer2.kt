/*
 * Shows the add-member screen's progress indicator when an RxJava subscription starts; the
 * Disposable it receives is ignored.
 */
package app.listeners

import com.weldero.android.activities.AddMemberActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AddMemberProgressConsumer2(private val activity: AddMemberActivity):
    Consumer<Disposable> {
    override fun accept(t: Disposable) {
        activity.showProgress()
    }
}
