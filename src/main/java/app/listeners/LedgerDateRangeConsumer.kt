/*
 * Applies a date range chosen in a Material date picker to the ledger screen. A range whose end is
 * not before the current time is refused with an alert. A valid range is shown as text, stored as
 * MM/dd/yyyy strings, and then the ledger is reloaded.
 */
package app.listeners

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Pair
import com.weldero.android.R
import com.weldero.android.activities.LedgerActivity
import com.weldero.android.utils.formatDate
import com.weldero.android.utils.formatTimestamp
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar

class LedgerDateRangeConsumer(private val activity: LedgerActivity):
    MaterialPickerOnPositiveButtonClickListener<Pair<Long?, Long?>> {
    override fun onPositiveButtonClick(pair: Pair<Long?, Long?>) {

        val tsNow = Calendar.getInstance().timeInMillis
        // A missing end date becomes 0, which is earlier than now, so it passes the check.
        val tsPair = pair.second ?: 0L
        // Only the end of the range is compared with the current time; the start is not checked
        // separately.
        if (tsPair < tsNow) {
            val tvDate = activity.findViewById<AppCompatTextView>(R.id.tvDateRange)
            tvDate.text =
                formatTimestamp(pair.first ?: 0L) + " - " + formatTimestamp(pair.second ?: 0L)
            // Both ends are stored month-first as MM/dd/yyyy before loadLedger runs, and any
            // missing value becomes 0.
            activity.fromDate = formatDate(pair.first ?: 0L, "MM/dd/yyyy")
            activity.toDate = formatDate(pair.second ?: 0L, "MM/dd/yyyy")
            activity.loadLedger(true)
        } else {
            activity.alertDialog("You can not select a future date", NoOpUnitLambda.instance)
        }
    }
}
