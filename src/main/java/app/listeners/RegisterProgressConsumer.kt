package app.listeners

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import com.weldero.android.activities.RegisterActivity

class RegisterProgressConsumer(
    private val showProgress: Boolean,
    private val activity: RegisterActivity
) : Consumer<Any> {
    /**
     * Casts the value to Disposable, so any other type throws ClassCastException; progress appears
     * only when showProgress was set.
     */
    override fun accept(any: Any) {
        val disposable = any as Disposable
        if (showProgress) activity.showProgress()
    }
}
