/*
 * A Consumer that ignores the value it receives and calls showProgress on the register activity.
 */
package app.listeners

import com.weldero.android.activities.RegisterActivity
import io.reactivex.functions.Consumer

class RegisterProgressObserver(private val activity: RegisterActivity) : Consumer<Any?> {
    override fun accept(o: Any?) {
        activity.showProgress()
    }
}
