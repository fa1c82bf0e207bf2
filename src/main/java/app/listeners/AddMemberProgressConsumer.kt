package app.listeners

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.weldero.android.activities.AddMemberActivity

class AddMemberProgressConsumer(private val activity: AddMemberActivity) : Consumer<Any> {
    /**
     * Casts to Disposable, which throws ClassCastException on any other type.
     */
    override fun accept(any: Any) {
        val disposable = any as Disposable
        activity.showProgress()
    }
}
