/*
 * Checks postpaid bill payment for the default signed-in user. pay first checks the missing-number
 * error, then fills the number and amount and picks Airtel Postpaid. It confirms in the order
 * dialog and waits for the summary. The two tests then read the result message: a 650 payment
 * succeeds and is taken from the wallet, while a 111 payment ends as pending with a Check Status
 * button.
 */
package com.weldero.android.recharge

import android.view.View
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.PostpaidActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PostpaidTest : AppTest() {
    /** Pays [amount] on an Airtel Postpaid number and waits for the result. */
    private fun pay(amount: String): PostpaidActivity {
        signIn()
        val a = launch(PostpaidActivity::class.java)
        // The three postpaid operators must be loaded before the operator sheet can be picked
        // from.
        idleUntil { a.operators.size == 3 }
        a.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals("Please enter mobile number", a.error(R.id.tilNumber))
        a.type(R.id.etNumber, "9876543210")
        a.type(R.id.etAmount, amount)
        a.pick(R.id.etOperator, "Airtel Postpaid")
        // Proceed shows a confirm dialog, and nothing is paid until its positive button is tapped.
        a.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals("Recharge for Airtel Postpaid", a.dialogView.text(R.id.tvOperator))
        a.dialogView.findViewById<View>(R.id.btnPositive).performClick()
        // The same dialog view is reused, and its header changes to Order Summary once the result
        // arrives.
        idleUntil { a.dialogView.text(R.id.tvHeader) == "Order Summary" }
        return a
    }

    @Test
    fun billIsPaidFromWallet() {
        val a = pay("650")
        assertTrue(a.dialogView.text(R.id.tvMsg).startsWith("Recharge of 650.00 to 9876543210 successful"))
        // The wallet goes from 5000 to 4350 after paying 650, and the stored recharge is typed
        // Postpaid.
        assertEquals(4350.0, server.state.wallet(server.state.member("retailer1")), 0.0)
        assertEquals("Postpaid", server.state.list("recharges").last().asJsonObject["Type"].asString)
    }

    @Test
    fun errorDuringPaymentShowsPending() {
        val a = pay("111")
        // With 111 the payment does not complete, so the summary tells the user to check the
        // Recharge Report instead of showing success.
        assertEquals("Recharge Status Pending, Please check the status from Recharge Report", a.dialogView.text(R.id.tvMsg))
        assertEquals("Check Status", a.dialogView.text(R.id.btnNeutral))
    }
}
