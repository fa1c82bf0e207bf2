// Stand-in for Applandeo's material-calendar-view CalendarProperties: the picker settings the app sets.
package com.applandeo.materialcalendarview.utils

import android.content.Context
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener
import java.util.Calendar

/**
 * As in the library, headerColor is a colour resource when above 0 (else a colour), and
 * dialogButtonsColor is a colour resource; the other colours are colour values.
 */
class CalendarProperties(val context: Context) {
    var calendarType = 0
    var headerColor = 0
    var selectionColor = 0
    var dialogButtonsColor = 0
    var abbreviationsBarColor = 0
    var abbreviationsLabelsColor = 0
    var calendar: Calendar = Calendar.getInstance()
    var minimumDate: Calendar? = null
    var maximumDate: Calendar? = null
    var onSelectDateListener: OnSelectDateListener? = null
}
