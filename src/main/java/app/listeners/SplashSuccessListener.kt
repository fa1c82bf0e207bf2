/*
 * The response content is never read: any success starts MainActivity. Finishing the splash keeps
 * it out of the back stack.
 */
package app.listeners

import android.content.Intent
import com.weldero.android.activities.MainActivity
import com.weldero.android.activities.SplashActivity
import io.reactivex.functions.Consumer

/** The splash data arrived: the signed-in member goes on to the dashboard. */
class SplashSuccessListener(private val activity: SplashActivity) : Consumer<Any> {
    override fun accept(response: Any) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
