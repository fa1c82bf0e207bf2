/*
 * Checks the AEPS report list and the settling of a successful row, either to the wallet or to a
 * settlement bank. open waits until the two seeded rows show. rows lays the list out again on
 * every call, so each read reflects the latest data the screen received.
 */
package com.weldero.android.aeps

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.weldero.android.R
import org.junit.Assert.assertEquals
import org.junit.Test

class NewAepsReportsActivityTest : AepsTest() {
    private fun open(): NewAepsReportsActivity {
        signIn()
        return launch(NewAepsReportsActivity::class.java).also { a -> idleUntil { rows(a).size == 2 } }
    }

    private fun rows(a: NewAepsReportsActivity) = a.findViewById<RecyclerView>(R.id.rvList).rows()

    private fun wallet() = server.state.wallet(server.state.member("retailer1"))

    @Test
    fun successfulRowIsSettledToTheWallet() {
        val a = open()
        assertEquals(listOf("Failure", "Success"), rows(a).map { it.text(R.id.tvStatus) })
        // Only the Success row offers the settlement buttons.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows(a).map { it.findViewById<View>(R.id.llSettlement).visibility })
        rows(a)[1].findViewById<View>(R.id.btnWallet).performClick()
        idleUntil { dialogMessage() == "2010.00 settled to your wallet" }
        // 7010.0 is the starting 5000.0, which the bank test finds untouched, plus the 2010.00
        // settled.
        assertEquals(7010.0, wallet(), 0.0)
        // After the refresh the row reads In Wallet and loses its buttons, so it can't be settled
        // twice.
        idleUntil { rows(a)[1].text(R.id.tvSettleType) == "In Wallet" }
        assertEquals(View.GONE, rows(a)[1].findViewById<View>(R.id.llSettlement).visibility)
    }

    @Test
    fun settlingToTheBankNeedsASettlementBank() {
        val a = open()
        rows(a)[1].findViewById<View>(R.id.btnBank).performClick()
        idleUntil { dialogMessage() == "Please add your settlement bank first" }
        // Adding a bank for M1003 straight into server state lets the second tap succeed, and the
        // alert shows the account's last four digits.
        server.state.list("settlementBanks").add(JsonParser.parseString("""{"memberId": "M1003", "BankName": "SBI", "AccountNo": "30123456789"}"""))
        rows(a)[1].findViewById<View>(R.id.btnBank).performClick()
        idleUntil { dialogMessage() == "2010.00 settled to SBI A/c XXXX6789" }
        // Settling to the bank leaves the wallet at 5000.0.
        assertEquals(5000.0, wallet(), 0.0)
    }
}
