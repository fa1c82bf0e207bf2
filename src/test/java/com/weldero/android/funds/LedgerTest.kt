/*
 * Checks the ledger screen. The first test covers today's entries, the credit and debit tabs, and
 * reloading on a pull. The second covers loading a chosen date range and refusing one that ends in
 * the future. The third checks that, under an Arabic locale, the dates sent to getLedger still use
 * ASCII digits in MM/dd/yyyy. Entries are added straight into the fake server's state with post.
 * pickRange drives the Material date picker through its private selector, then confirms the range.
 */
package com.weldero.android.funds

import android.view.View
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.weldero.android.R
import com.weldero.android.activities.LedgerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.TimeZone

class LedgerTest : FundsTest() {
    @Test
    fun showsTodaysEntriesByTabAndReloadsOnPull() {
        // M1003 is retailer1, the user that open signs in by default.
        val me = server.state.member("M1003")
        // A negative amount posts a debit entry, which is why it disappears under the credit tab.
        server.state.post(me, -120.0, "Recharge 9876543210")
        val screen = open(LedgerActivity::class.java)
        idleUntil { screen.allEntries.size == 1 }
        assertEquals(1, screen.rows(R.id.rvList).size)
        // The tab filters the loaded entries: allEntries keeps both kinds, and visibleEntries
        // holds only the chosen tab's.
        screen.click(R.id.tvCredit)
        assertEquals(0, screen.visibleEntries.size)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ivNoData).visibility)
        screen.click(R.id.tvDebit)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivNoData).visibility)
        // This credit is added after the first load, so only the refresh below can bring it in.
        server.state.post(me, 300.0, "Fund received")
        screen.pullToRefresh()
        idleUntil { screen.allEntries.size == 2 }
        screen.click(R.id.tvCredit)
        assertEquals(listOf("Fund received"), screen.visibleEntries.map { it.description })
    }

    @Test
    fun aDateRangeLoadsItsEntriesAndAFutureEndIsRefused() {
        val screen = open(LedgerActivity::class.java)
        settle()
        // Calendar months count from zero, so month 4 is May, and this range runs from 1 to 31 May
        // 2025.
        pickRange(screen, noon(2025, 4, 1), noon(2025, 4, 31))
        idleUntil { screen.allEntries.size == 2 }
        assertEquals("01 May 2025 - 31 May 2025", screen.text(R.id.tvDateRange))
        // An end three days past the current time must be refused with a dialog rather than
        // loaded.
        pickRange(screen, noon(2025, 4, 1), System.currentTimeMillis() + 3 * 86_400_000L)
        idleUntil { dialogMessage() == "You can not select a future date" }
    }

    @Test
    @Config(qualifiers = "ar-rEG")
    fun datesGoOutInAsciiDigitsOnADeviceInArabic() {
        val screen = open(LedgerActivity::class.java)
        settle()
        pickRange(screen, noon(2025, 4, 1), noon(2025, 4, 31))
        idleUntil { screen.allEntries.size == 2 }
        // Collects the fromDate and toDate of every getLedger call, including the first load of
        // today, so the check covers each date the screen sent.
        val sent = server.calls.filter { it.call == "getLedger" }.flatMap { listOf(it.get("fromDate"), it.get("toDate")) }
        assertEquals("05/31/2025", sent.last())
        assertTrue(sent.all { Regex("\\d\\d/\\d\\d/\\d{4}").matches(it) })
    }

    private fun noon(year: Int, month: Int, day: Int) =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(year, month, day, 12, 0) }.timeInMillis

    /** Opens the range picker and confirms from..to, as a person picking two days would. */
    private fun pickRange(screen: LedgerActivity, from: Long, to: Long) {
        screen.click(R.id.tvDate)
        settle(100)
        // The newest date picker fragment is the one the tap just opened.
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().last()
        // MaterialDatePicker keeps its selector private. Selecting a start and then an end on it
        // builds the range, just as two taps on days would.
        val days = MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker) as DateSelector<*>
        days.select(from)
        days.select(to)
        picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        settle(100)
    }
}
