/*
 * Tests the BBPS report screen: listing the member's bill payments, opening the details of one,
 * filtering by status and searching by consumer number. open signs in with an ANDROID_ID set and
 * waits until reports are loaded. shown lays the list out and reads one text view from each row.
 * search taps the end icon of the number field, which is what starts a search.
 */
package com.weldero.android.bbps

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.BBPSReportActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class BBPSReportTest : AppTest() {
    private fun open(): BBPSReportActivity {
        signInOnDevice()
        return launch(BBPSReportActivity::class.java).also { a -> idleUntil { a.reports.isNotEmpty() } }
    }

    private fun BBPSReportActivity.shown(id: Int) = findViewById<RecyclerView>(R.id.rvList).rows().map { it.text(id) }

    private fun search(a: BBPSReportActivity) =
        a.findViewById<TextInputLayout>(R.id.tilNumber).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()

    @Test
    fun listsTheMembersPaymentsAndOpensTheirDetails() {
        val a = open()
        // Both sides are sorted, so only the set of numbers is checked, not the row order.
        assertEquals(listOf("WTR4411", "5550001112", "12345678").sorted(), a.shown(R.id.tvNumber).sorted())
        a.findViewById<RecyclerView>(R.id.rvList).rows().first { it.text(R.id.tvNumber) == "WTR4411" }.performClick()
        // Tapping a row opens the bsdTD sheet, and its layoutDetails shows the payment's fields.
        assertEquals(true, a.bsdTD.isShowing)
        assertEquals(listOf("502", "Metro Water Board", "Pending", "310.00", "312.00", "Your transaction is under processing"),
            listOf(R.id.tvOrderId, R.id.tvProvider, R.id.tvStatus, R.id.tvBillAmount, R.id.tvDebitAmount, R.id.tvHeading2)
                .map { a.layoutDetails.text(it) })
    }

    @Test
    fun statusFilterShowsOnlyThatStatusOrNoData() {
        val a = open()
        pick(a, R.id.etStatus, "Failure")
        // The filter runs a new request, so the test waits for reports to shrink to the one
        // Failure payment.
        idleUntil { a.reports.size == 1 }
        assertEquals(listOf("Failure"), a.shown(R.id.tvStatus))
        assertEquals("Failure", a.window.decorView.text(R.id.etStatus))
        // Rollback matches no seeded payment, so the list empties and ivNoData shows.
        pick(a, R.id.etStatus, "Rollback")
        idleUntil { a.reports.isEmpty() }
        // the Failure row leaves the screen without a forced layout
        idleUntil { a.findViewById<RecyclerView>(R.id.rvList).childCount == 0 }
        assertEquals(emptyList<String>(), a.shown(R.id.tvStatus))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivNoData).visibility)
    }

    @Test
    fun searchByConsumerNumberNeedsANumber() {
        val a = open()
        search(a)
        // An empty number sets the field error instead of searching.
        assertEquals("Enter Consumer Number", a.error(R.id.tilNumber))
        pick(a, R.id.etStatus, "Pending")
        // the status filter's own answer first, so that it can't land after the search's
        idleUntil { a.shown(R.id.tvStatus).all { it == "Pending" } }
        a.findViewById<android.widget.TextView>(R.id.etNumber).text = "12345678"
        // Typing a number clears the error.
        assertEquals(null, a.error(R.id.tilNumber))
        search(a)
        idleUntil { a.shown(R.id.tvNumber) == listOf("12345678") }
        // A search by number clears the status filter field.
        assertEquals("", a.window.decorView.text(R.id.etStatus))
    }
}
