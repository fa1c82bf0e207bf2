/*
 * Serves as the error consumer of the splash request, passing the throwable and the activity to
 * the shared handleError helper.
 */
package app.listeners

import com.weldero.android.activities.SplashActivity
import com.weldero.android.utils.handleError
import io.reactivex.functions.Consumer

/** The splash request failed: the error is shown on the splash screen. */
class SplashErrorListener(private val activity: SplashActivity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        handleError(throwable, activity)
    }
}
