package app.listeners

import com.weldero.android.activities.AddMemberActivity

class AddMemberLoadingConsumer(private val activity: AddMemberActivity) : g.a.l.b<Any> {
    /**
     * Casts to g.a.j.b, which throws ClassCastException on any other type.
     */
    override fun a(any: Any) {
        val disposable = any as g.a.j.b
        activity.showProgress()
    }
}
