/*
 * Checks the UPI top-up screen against the fake server. The first test leaves the amount blank and
 * expects a field error, then pays 250 and checks the success dialog, the wallet, and the newest
 * history row. The second test turns the server's UPI configuration off. It then expects a
 * snackbar message, and checks that a proceed tap sends no top-up. Each test opens the screen
 * through FundsTest.open, which signs in as retailer1.
 */
package com.weldero.android.funds

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.activities.AddMoneyUpiActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class AddMoneyUpiTest : FundsTest() {
    @Test
    fun addsMoneyByUpiAndReloadsTheHistory() {
        val screen = open(AddMoneyUpiActivity::class.java)
        // Proceed is tapped only after both the configuration and the one existing history row
        // have arrived, so the later size check of 2 counts exactly one new entry.
        idleUntil { screen.upiConfigLoaded && screen.historyList.size == 1 }
        screen.click(R.id.btnProceed)
        // With an empty amount the form stops at the field error before any request is sent.
        assertEquals("Enter amount", screen.findViewById<TextInputLayout>(R.id.tilAmount).error)
        screen.type(R.id.etAmount to "250", R.id.etUpiId to "ravi@okbank")
        screen.click(R.id.btnProceed)
        idleUntil { dialogMessage() == "Rs 250.00 added to your wallet from ravi@okbank" && screen.historyList.size == 2 }
        // The signed-in retailer's wallet starts at 5000, so 5000 + 250 gives 5250.
        assertEquals(5250.0, wallet("M1003"), 0.001)
        // Row 0 holds the top-up just made, so the list shows the newest entry first.
        val row = screen.rows(R.id.rvList)[0]
        assertEquals("ravi@okbank", (row.findViewById<TextView>(R.id.tvUPIId)).text)
        assertEquals("250.00", (row.findViewById<TextView>(R.id.tvAmount)).text)
        assertEquals("Success", (row.findViewById<TextView>(R.id.tvStatus)).text)
    }

    @Test
    fun aRefusedConfigurationShowsItsMessageAndSendsNoTopUp() {
        // The server state is changed before the screen opens, so the very first configuration
        // load already sees UPI disabled.
        server.state.data.getAsJsonObject("upi").addProperty("enabled", false)
        val screen = open(AddMoneyUpiActivity::class.java)
        val snack = { screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        idleUntil { snack() == "UPI top-up is not available right now" }
        screen.type(R.id.etAmount to "250", R.id.etUpiId to "ravi@okbank")
        screen.click(R.id.btnProceed)
        settle()
        assertEquals(0, server.calls.count { it.call == "addMoneyUpi" })
        // The server saw the configuration asked for twice and never saw addMoneyUpi, so the
        // proceed tap did not top up while UPI was off.
        assertEquals(2, server.calls.count { it.call == "getUpiConfig" })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ivNoData).visibility)
    }
}
