/*
 * Hides the progress and ignores the throwable. As a doOnError side action it runs before the
 * subscriber's error callback, and the error still goes on to that callback.
 */
package app.mobile.core.listeners

import com.weldero.android.activities.PrepaidActivity
import io.reactivex.functions.Consumer

/**
 * doOnError of the operator lookup and the operator list: those chains have no doFinally, so the
 * spinner comes down here; the subscriber's error callback reports the failure.
 */
class PrepaidLookupErrorConsumer(private val activity: PrepaidActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        activity.hideProgress()
    }
}
