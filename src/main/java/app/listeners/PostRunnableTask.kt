/*
 * A timer task that posts runnable to handler each time it fires.
 */
package app.listeners

import android.os.Handler
import java.util.TimerTask

class PostRunnableTask(
    private val handler: Handler,
    private val runnable: Runnable
) : TimerTask() {

    override fun run() {
        handler.post(runnable)
    }
}
