/*
 * Hands every click on its views to the screen's date picker, whichever view was clicked.
 */
package app.client.android.listeners

import android.view.View
import com.weldero.android.activities.EComReportActivity

/** Opens the date range picker; the date field and its end icon share it. */
class EComDateClickListener(private val activity: EComReportActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.showDatePicker()
}
