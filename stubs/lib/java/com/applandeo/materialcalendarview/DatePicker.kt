// Stand-in for Applandeo's material-calendar-view DatePicker: a one-day picker shown through the
// framework's DatePickerDialog, limited to the minimum and maximum dates.
package com.applandeo.materialcalendarview

import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import com.applandeo.materialcalendarview.utils.CalendarProperties
import java.util.Calendar

class DatePicker(private val context: android.content.Context, private val properties: CalendarProperties) {
    fun show(): DatePicker {
        val start = properties.calendar
        // calendarType, selectionColor and the abbreviation colours are ignored here, so one day
        // is always picked in framework colours. The library's picker applies them.
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day) }
            properties.onSelectDateListener?.onSelect(listOf(picked))
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
        properties.minimumDate?.let { dialog.datePicker.minDate = it.timeInMillis }
        properties.maximumDate?.let { dialog.datePicker.maxDate = it.timeInMillis }
        properties.headerColor.takeIf { it != 0 }?.let {
            dialog.datePicker.setBackgroundColor(if (it > 0) ContextCompat.getColor(context, it) else it)
        }
        dialog.show()
        properties.dialogButtonsColor.takeIf { it != 0 }?.let { ContextCompat.getColor(context, it) }?.let {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(it)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(it)
        }
        return this
    }
}
