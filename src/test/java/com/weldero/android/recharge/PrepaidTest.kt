/*
 * Holds shared UI helpers for the recharge tests and the tests for the prepaid recharge screen.
 * rows() lays a RecyclerView out so its row views exist, and pick() opens a field's bottom sheet
 * and taps the row with matching text. PrepaidTest covers operator lookup from the number, plans
 * and offers returning an amount, field checks, and the confirm dialog. It also checks the
 * server's three outcomes (success, rejected, pending) against the wallet balance kept in server
 * state, and the contacts picker.
 */
package com.weldero.android.recharge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.PrepaidActivity
import com.weldero.android.activities.PrepaidPlansActivity
import com.weldero.android.activities.RechargeHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog

/** The rows of a list, laid out. */
fun rows(rv: RecyclerView): List<View> {
    // A measure spec of 0 is UNSPECIFIED, and laying out in a 1000 by 4000 box makes the
    // RecyclerView bind only the rows that fit in that height. Any row past 4000 px is not
    // returned.
    rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
    return (0 until rv.childCount).map { rv.getChildAt(it) }
}

/** Opens the sheet of [field] and taps the row showing [text]. */
fun Activity.pick(field: Int, text: String) {
    findViewById<View>(field).performClick()
    // The sheet is taken as the latest dialog. first() throws if no row shows the text, and every
    // row is assumed to be a TextView.
    rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvBottomSheet)).first { (it as TextView).text == text }.performClick()
}

fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()
/**
 * text_input_end_icon is the Material TextInputLayout's own id for its end icon, so clicking it
 * runs whatever end icon action the screen set.
 */
fun Activity.endIcon(til: Int) = findViewById<View>(til).findViewById<View>(R.id.text_input_end_icon).performClick()
fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

class PrepaidTest : AppTest() {
    private fun open(): PrepaidActivity {
        signIn()
        // Waiting for all five operators means a later pick on the operator field has rows to tap.
        return launch(PrepaidActivity::class.java).also { a -> idleUntil { a.operators.size == 5 } }
    }

    /** A number of the Airtel series and [amount], confirmed; waits for the result. */
    private fun recharge(amount: String): PrepaidActivity {
        val a = open()
        a.type(R.id.etNumber, "9876543210")
        // The operator is filled in by a lookup on the number, so the amount is typed only after
        // that lookup settles on Airtel.
        idleUntil { a.operator == "Airtel" }
        a.type(R.id.etAmount, amount)
        a.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals("Recharge for Airtel", a.dialogView.text(R.id.tvOperator))
        a.dialogView.findViewById<View>(R.id.btnPositive).performClick()
        // The Order Summary header marks that the recharge result has reached the same dialog,
        // which callers then read.
        idleUntil { a.dialogView.text(R.id.tvHeader) == "Order Summary" }
        return a
    }

    // The balance of member retailer1 is read straight from server state. It starts at 5000, as
    // the rejected test shows unchanged.
    private fun wallet() = server.state.wallet(server.state.member("retailer1"))

    @Test
    fun numberFindsOperatorAndOffersFillAmount() {
        val a = open()
        a.type(R.id.etNumber, "9876543210")
        idleUntil { a.text(R.id.etOperator) == "Airtel" }
        assertEquals("Delhi NCR", a.circle)
        assertEquals(View.GONE, a.findViewById<View>(R.id.progress).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llPlansOffers).visibility)
        a.pick(R.id.etOperator, "Jio")
        a.findViewById<View>(R.id.tvPlans).performClick()
        // The default passed is the opposite of the expected value, so the check fails if the
        // extra is missing rather than passing by default.
        assertEquals(false, nextStarted()!!.getBooleanExtra("BestOffer", true))
        a.findViewById<View>(R.id.tvBestOffer).performClick()
        val offers = nextStarted()!!
        assertEquals(PrepaidPlansActivity::class.java.name, offers.component!!.className)
        assertEquals("Jio", offers.getStringExtra("Operator"))
        assertEquals(true, offers.getBooleanExtra("BestOffer", false))
        // Stands in for PrepaidPlansActivity returning a picked amount, which the screen copies
        // into the amount field.
        shadowOf(a).receiveResult(offers, Activity.RESULT_OK, Intent().putExtra("Amount", "155"))
        assertEquals("155", a.text(R.id.etAmount))
    }

    @Test
    fun confirmedRechargeSucceedsAndDebitsWallet() {
        val a = recharge("299")
        assertTrue(a.dialogView.text(R.id.tvMsg).startsWith("Recharge of 299.00 to 9876543210 successful"))
        // 5000 minus 299 gives 4701.
        assertEquals(4701.0, wallet(), 0.0)
        assertEquals("Success", server.state.list("recharges").last().asJsonObject["Status"].asString)
    }

    @Test
    fun proceedShowsFieldErrorsAndSendsNothing() {
        val a = open()
        val proceed = a.findViewById<View>(R.id.btnProceed)
        // Each press reports only the first failing check, in the order empty number, invalid
        // number (5123456789), no operator, no amount.
        proceed.performClick()
        assertEquals("Please enter mobile number", a.error(R.id.tilNumber))
        a.type(R.id.etNumber, "5123456789")
        proceed.performClick()
        assertEquals("Please enter valid mobile number", a.error(R.id.tilNumber))
        a.type(R.id.etNumber, "8123456789")
        settle()
        proceed.performClick()
        assertEquals("Please select operator", a.error(R.id.tilOperator))
        a.pick(R.id.etOperator, "Jio")
        proceed.performClick()
        assertEquals("Please enter amount", a.error(R.id.tilAmount))
        // Failed checks open no alert and never reach the server.
        assertEquals(null, latestAlert())
        assertTrue(server.calls.none { it.call == "recharge" })
    }

    @Test
    fun rejectedAmountFailsWithRetry() {
        val a = recharge("3000")
        // 3000 is above the allowed 2500, so the server rejects it and the wallet stays at 5000.
        // Retry resends, which brings the recharge calls to two.
        assertEquals("Amount must be from 10 to 2500", a.dialogView.text(R.id.tvMsg))
        assertEquals("Retry", a.dialogView.text(R.id.btnPositive))
        assertEquals(5000.0, wallet(), 0.0)
        a.dialogView.findViewById<View>(R.id.btnPositive).performClick()
        idleUntil { server.calls.count { it.call == "recharge" } == 2 }
    }

    @Test
    fun heldBackRechargeIsPendingAndChecksStatus() {
        // An amount of 111 comes back pending but is still debited: 5000 minus 111 gives 4889.
        val a = recharge("111")
        assertEquals("Recharge Status Pending, Please check the status from Recharge Report", a.dialogView.text(R.id.tvMsg))
        assertEquals(4889.0, wallet(), 0.0)
        assertEquals("Check Status", a.dialogView.text(R.id.btnNeutral))
        // Check Status opens the history filtered to this number and finishes the recharge screen.
        a.dialogView.findViewById<View>(R.id.btnNeutral).performClick()
        val history = nextStarted()!!
        assertEquals(RechargeHistoryActivity::class.java.name, history.component!!.className)
        assertEquals("9876543210", history.getStringExtra("Number"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun contactsIconPicksNumber() {
        val a = open()
        a.endIcon(R.id.tilNumber)
        val pickIntent = nextStarted()!!
        assertEquals(Intent.ACTION_PICK, pickIntent.action)
        val contact = Uri.parse("content://com.android.contacts/data/7")
        // The fake cursor returns "+91 70123 45678" for any column. The screen turns it into
        // 7012345678, and that number's lookup gives Jio.
        shadowOf(a.contentResolver).setCursor(contact, object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getColumnIndex(columnName: String) = 0
            override fun getString(columnIndex: Int) = "+91 70123 45678"
            override fun close() {}
        })
        shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, Intent().setData(contact))
        assertEquals("7012345678", a.text(R.id.etNumber))
        idleUntil { a.operator == "Jio" }
    }
}
