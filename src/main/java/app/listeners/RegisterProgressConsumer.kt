package app.listeners

import com.weldero.android.activities.RegisterActivity

class RegisterProgressConsumer(
    private val showProgress: Boolean,
    private val activity: RegisterActivity
) : g.a.l.b<Any> {
    /**
     * Casts the value to g.a.j.b, so any other type throws ClassCastException; progress appears
     * only when showProgress was set.
     */
    override fun a(any: Any) {
        val disposable = any as g.a.j.b
        if (showProgress) activity.showProgress()
    }
}
