/*
 * A Consumer that ignores the value it receives and calls showProgress on the BBPS report
 * activity.
 */
package app.listeners

import com.weldero.android.activities.BBPSReportActivity
import io.reactivex.functions.Consumer

class BBPSReportProgressObserver(private val activity: BBPSReportActivity) : Consumer<Any?> {
    override fun accept(o: Any?) {
        activity.showProgress()
    }
}
