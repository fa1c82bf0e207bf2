// Stand-in for Applandeo's material-calendar-view CalendarView: only the picker type constant the app uses.
package com.applandeo.materialcalendarview

object CalendarView {
    const val ONE_DAY_PICKER = 1
}
