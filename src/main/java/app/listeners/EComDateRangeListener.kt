/*
 * Receives a confirmed date-range pick and checks its end against the current time. If it passes,
 * it shows the range in the date field and stores both bounds on the report screen in MM/dd/yyyy
 * form; otherwise it shows a future-date warning.
 */
package app.listeners

import android.widget.AutoCompleteTextView
import androidx.core.util.Pair
import com.weldero.android.R
import com.weldero.android.activities.EComReportActivity
import com.weldero.android.utils.*
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar

class EComDateRangeListener(private val activity: EComReportActivity) :
    MaterialPickerOnPositiveButtonClickListener<Any> {
    override fun onPositiveButtonClick(selection: Any?) {
        val dateRange = selection as Pair<Long?, Long?>
        // A null end counts as 0L and passes. Only an end at or after the current moment is
        // rejected, for example a range ending tomorrow.
        if ((dateRange.second ?: 0L) <
            Calendar.getInstance().timeInMillis)
        {
            activity.findViewById<AutoCompleteTextView>(R.id.etDate).setText(
                "${formatTimestamp(dateRange.first ?: 0L)} - ${
                    formatTimestamp(dateRange.second ?: 0L)
                }"
            )
            activity.fromDate = formatDate(dateRange.first ?: 0L,
                "MM/dd/yyyy")
            activity.toDate = formatDate(dateRange.second ?: 0L,
                "MM/dd/yyyy")
        } else {
            activity.alertDialog("You can not select a future date",
                EmptyUnitActionA)
        }
    }
}
