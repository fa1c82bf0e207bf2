/*
 * Tests the e-commerce order report's filters against the server's orders. report() waits until
 * the service and operator lists have loaded. search() taps Search, waits for the progress view to
 * hide and reads the order ids shown. range() confirms a date range on the Material date picker by
 * calling its positive-button listeners with a pair of epoch millis. Filters stay set between
 * searches, so each step narrows or resets what the one before left.
 */
package com.weldero.android.ecom

import android.view.View
import android.widget.TextView
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.weldero.android.R
import com.weldero.android.activities.EComReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Locale

class EComReportActivityTest : EComTest() {
    private fun report(): EComReportActivity {
        val screen = open(EComReportActivity::class.java)
        // The report's lists hold four services and four operators once loaded; the sheets add an
        // "All" row on top.
        idleUntil { screen.services.size == 4 && screen.operators.size == 4 }
        return screen
    }

    /** Searches and returns the order ids listed. */
    private fun EComReportActivity.search(): List<String> {
        click(R.id.btnSearch)
        // The wait for the progress view to hide is what marks the end of the server request.
        idleUntil { !findViewById<View>(R.id.progress).isShown }
        return rows(findViewById<RecyclerView>(R.id.rvList)).map { it.findViewById<TextView>(R.id.tvOrderId).text.toString() }
    }

    /** Opens the range picker from the date field and confirms from..to (dd-MM-yyyy). */
    @Suppress("UNCHECKED_CAST")
    private fun EComReportActivity.range(from: String, to: String) {
        // Tapping the date field shows the picker. settle(100) lets its fragment transaction
        // commit, so the picker is in the fragment manager.
        click(R.id.etDate)
        settle(100)
        val picker = supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().last()
        val day = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        (MaterialDatePicker::class.java.getDeclaredField("onPositiveButtonClickListeners").apply { isAccessible = true }
            .get(picker) as Set<MaterialPickerOnPositiveButtonClickListener<Any>>)
            .forEach { it.onPositiveButtonClick(Pair(day.parse(from)!!.time, day.parse(to)!!.time)) }
    }

    @Test
    fun searchesTheOrdersByEachFilter() {
        val screen = report()
        assertEquals(listOf("Order #901", "Order #902", "Order #903"), screen.search())
        screen.pick(R.id.etStatus, "Pending")
        assertEquals(listOf("Order #902"), screen.search())
        screen.pick(R.id.etStatus, "All Status")
        screen.pick(R.id.etService, "Gift Cards")
        // Choosing Gift Cards narrows the operator sheet to its two products plus "All Operator".
        // Going back to "All Service" restores five rows.
        assertEquals(listOf("All Operator", "Movie Card", "Shopping Voucher"), screen.names(R.id.etOperator))
        screen.pick(R.id.etOperator, "Movie Card")
        assertEquals(listOf("Order #901"), screen.search())
        screen.pick(R.id.etService, "All Service")
        assertEquals(5, screen.names(R.id.etOperator).size)
        screen.range("01-04-2025", "30-04-2025")
        // The chosen range shows as "01 Apr 2025 - 30 Apr 2025". Within April, only order 902
        // remains.
        assertEquals("01 Apr 2025 - 30 Apr 2025", screen.text(R.id.etDate))
        assertEquals(listOf("Order #902"), screen.search())
        screen.type(R.id.etOrderId to "903")
        // Order 903 falls outside the April range, so the list is empty and the no-data image
        // shows.
        assertTrue(screen.search().isEmpty())
        assertTrue(screen.findViewById<View>(R.id.ivNoData).isShown)
    }

    @Test
    fun refusesARangeEndingInTheFuture() {
        val screen = report()
        // The end date is two days (2 × 86,400,000 ms) after now. The range is refused with a
        // message, and both the date field and toDate stay empty.
        screen.range("01-04-2025", SimpleDateFormat("dd-MM-yyyy", Locale.US).format(System.currentTimeMillis() + 2 * 86_400_000L))
        assertEquals("You can not select a future date", dialogMessage())
        assertEquals("", screen.text(R.id.etDate))
        assertEquals("", screen.toDate)
    }
}
