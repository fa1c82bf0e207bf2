/*
 * Tests the DTH recharge screen against the test server's operators, wallet and recharge list. The
 * shared helpers pick() and openDth() are top-level so other test files can use them. pick() taps
 * a field, lays out the bottom sheet it opens and taps the matching row. recharge() runs the whole
 * path: fill the form, proceed, confirm in the dialog, then wait for the Order Summary. Tests read
 * the result from the same dialog view and from server state.
 */
package com.weldero.android.dth

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.DTHActivity
import com.weldero.android.activities.RechargeHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Taps the row showing [text] in the sheet that [field] opens. */
fun pick(a: Activity, field: Int, text: String) {
    // Tapping the field opens its bottom sheet as the newest dialog.
    a.findViewById<View>(field).performClick()
    val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBottomSheet)
    // The unspecified measure followed by a 1000x4000 layout makes the sheet's RecyclerView bind
    // its rows. The first() on the next line throws NoSuchElementException if no row shows the
    // text.
    rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
    (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvName).text == text }.performClick()
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Signs in, opens the DTH screen and waits for its operators. */
fun AppTest.openDth(): DTHActivity {
    signIn()
    // Waits until all five operators have loaded, because the operator sheet and number detection
    // both use that list.
    return launch(DTHActivity::class.java).also { a -> idleUntil { a.operators.size == 5 } }
}

class DTHActivityTest : AppTest() {
    private fun fill(a: DTHActivity, number: String, operator: String, amount: String) {
        a.findViewById<TextView>(R.id.etNumber).setText(number)
        pick(a, R.id.etOperator, operator)
        a.findViewById<TextView>(R.id.etAmount).setText(amount)
    }

    /** Fills the form, proceeds, confirms and waits for the dialog's outcome. */
    private fun recharge(number: String, operator: String, amount: String): DTHActivity {
        val a = openDth()
        fill(a, number, operator, amount)
        a.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals("Recharge for $operator", a.dialogView.findViewById<TextView>(R.id.tvOperator).text)
        a.dialogView.findViewById<View>(R.id.btnPositive).performClick()
        idleUntil { a.dialogView.findViewById<TextView>(R.id.tvHeader).text == "Order Summary" }
        return a
    }

    private fun msg(a: DTHActivity) = a.dialogView.findViewById<TextView>(R.id.tvMsg).text.toString()
    private fun wallet() = server.state.wallet(server.state.member("retailer1"))
    /**
     * Keeps only rows of the server's recharge list whose Type is "DTH".
     */
    private fun dthRecharges() = server.state.list("recharges").map { it.asJsonObject }.filter { it.get("Type").asString == "DTH" }

    @Test
    fun numberDetectsItsOperator() {
        val a = openDth()
        a.findViewById<TextView>(R.id.etNumber).setText("1012345678")
        // Detecting the operator from the number takes a server round trip, hence the 8000 wait.
        // Detection also sets the operator code and shows the info link.
        idleUntil(8000) { a.text(R.id.etOperator) == "Tata Sky" }
        assertEquals("TataSky", a.operatorCode)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tvInfo).visibility)
    }

    @Test
    fun infoLinkShowsTheSubscriberOrSaysInvalid() {
        val a = openDth()
        fill(a, "02512345678", "Dish TV", "")
        a.findViewById<View>(R.id.tvInfo).performClick()
        idleUntil { a.customerInfoSheet.isShowing }
        val sheet = a.customerInfoView
        // The sheet lists name, balance, date, last recharge amount, plan and status in that
        // order. A Deactivated status is drawn in colorRed.
        assertEquals(listOf("Meena Pillai", "0.00", "01-01-2025", "299", "Super Family", "Deactivated"),
            listOf(R.id.tvName, R.id.tvBalance, R.id.tvDate, R.id.tvRechargeAmount, R.id.tvPlan, R.id.tvStatus)
                .map { sheet.findViewById<TextView>(it).text.toString() })
        assertEquals(a.getColor(R.color.colorRed), sheet.findViewById<TextView>(R.id.tvStatus).currentTextColor)
        a.customerInfoSheet.dismiss()
        // The number is shortened to seven digits. The info link then reports "Invalid DTH number"
        // in a dialog rather than opening the sheet.
        a.findViewById<TextView>(R.id.etNumber).setText("0251234")
        a.findViewById<View>(R.id.tvInfo).performClick()
        idleUntil { dialogMessage() == "Invalid DTH number" }
    }

    @Test
    fun confirmedRechargeDebitsTheWalletAndShowsSuccess() {
        val a = recharge("1012345678", "Tata Sky", "350")
        assertTrue(msg(a), msg(a).contains("successful"))
        // A 350 recharge takes the 5000 balance to 4650.0. The server records one Success row for
        // the number, the amount and member M1003.
        assertEquals(4650.0, wallet(), 0.001)
        val rec = dthRecharges().single()
        assertEquals("Success|1012345678|350.0|M1003", listOf("Status", "MobileNo", "Amount", "memberId").joinToString("|") { rec.get(it).asString })
        a.dialogView.findViewById<TextView>(R.id.btnNegative).performClick()
        // The negative button clears the form. The joined text is empty only if number, operator
        // and amount are all empty.
        assertEquals("", a.text(R.id.etNumber) + a.text(R.id.etOperator) + a.text(R.id.etAmount))
    }

    @Test
    fun refusedRechargeShowsFailureWithRetry() {
        // 6000 is more than the 5000 balance, so the server refuses. The wallet stays at 5000, no
        // recharge row is stored, and the positive button becomes Retry.
        val a = recharge("1012345678", "Tata Sky", "6000")
        assertEquals("Insufficient wallet balance", msg(a))
        assertEquals("Retry", a.dialogView.findViewById<TextView>(R.id.btnPositive).text)
        assertEquals(5000.0, wallet(), 0.001)
        assertEquals(0, dthRecharges().size)
    }

    @Test
    fun unansweredRechargeIsPendingAndCheckStatusOpensTheHistory() {
        // The server leaves this recharge Pending. The neutral "Check Status" button opens
        // RechargeHistoryActivity with the number and finishes the DTH screen.
        val a = recharge("12345678", "Videocon D2H", "280")
        assertTrue(msg(a).startsWith("Recharge Status Pending"))
        assertEquals("Pending", dthRecharges().single().get("Status").asString)
        a.dialogView.findViewById<TextView>(R.id.btnNeutral).apply { assertEquals("Check Status", text) }.performClick()
        val next = nextStarted()!!
        assertEquals(RechargeHistoryActivity::class.java.name, next.component!!.className)
        assertEquals("12345678", next.getStringExtra("Number"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun proceedShowsFieldErrorsAndSendsNothing() {
        val a = openDth()
        val proceed = a.findViewById<View>(R.id.btnProceed)
        fun error(til: Int) = a.findViewById<com.google.android.material.textfield.TextInputLayout>(til).error
        // Each proceed shows only the first failing check, in this order: empty number, invalid
        // number such as "12345", missing operator, then missing amount.
        proceed.performClick()
        assertEquals("Please enter DTH number", error(R.id.tilNumber))
        a.findViewById<TextView>(R.id.etNumber).setText("12345")
        proceed.performClick()
        assertEquals("Please enter valid DTH number", error(R.id.tilNumber))
        a.findViewById<TextView>(R.id.etNumber).setText("1012345678")
        proceed.performClick()
        assertEquals("Please select operator", error(R.id.tilOperator))
        pick(a, R.id.etOperator, "Tata Sky")
        proceed.performClick()
        assertEquals("Please enter amount", error(R.id.tilAmount))
        settle()
        // No AlertDialog confirmation was opened; the newest dialog is still the operator sheet.
        // The server log also shows no submitDthRecharge call.
        assertTrue(ShadowDialog.getLatestDialog() !is androidx.appcompat.app.AlertDialog)
        assertTrue(server.calls.none { it.call == "submitDthRecharge" })
    }
}
