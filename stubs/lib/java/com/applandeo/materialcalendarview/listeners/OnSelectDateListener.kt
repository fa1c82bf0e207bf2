// Stand-in for Applandeo's material-calendar-view OnSelectDateListener: receives the picked days.
package com.applandeo.materialcalendarview.listeners

import java.util.Calendar

interface OnSelectDateListener {
    fun onSelect(calendar: List<@JvmSuppressWildcards Calendar>)
}
