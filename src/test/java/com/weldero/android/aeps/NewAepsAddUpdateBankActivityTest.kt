/*
 * Tests the settlement bank form. A valid entry is saved on the fake server and, when the screen
 * is reopened, comes back filled in and read-only. An IFSC that breaks the pattern is refused, and
 * no bank is stored. open waits for the progress view to hide, which marks the end of the screen's
 * initial load.
 */
package com.weldero.android.aeps

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.weldero.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NewAepsAddUpdateBankActivityTest : AepsTest() {
    private fun open(): NewAepsAddUpdateBankActivity {
        signIn()
        return launch(NewAepsAddUpdateBankActivity::class.java).also { a -> idleUntil { !a.shown(R.id.progress) } }
    }

    private fun fill(a: Activity, ifsc: String) {
        a.type(R.id.etBankName, "State Bank of India")
        a.type(R.id.etAccountNumber, "30123456789")
        a.type(R.id.etIFSCCode, ifsc)
        a.type(R.id.etAccountHolder, "Ravi Kumar")
    }

    @Test
    fun addedBankIsSavedAndThenShownLocked() {
        val a = open()
        fill(a, "SBIN0001234")
        a.click(R.id.rbCurrent)
        a.click(R.id.btnProceed)
        idleUntil { dialogMessage() == "Settlement bank added successfully" }
        closeAlert()
        // Closing the success alert finishes the screen with RESULT_OK for the screen that started
        // it.
        assertEquals(Activity.RESULT_OK to true, shadowOf(a).resultCode to a.isFinishing)
        val again = open()
        assertEquals(listOf("State Bank of India", "30123456789", "SBIN0001234", "Ravi Kumar"),
            listOf(R.id.etBankName, R.id.etAccountNumber, R.id.etIFSCCode, R.id.etAccountHolder).map { again.findViewById<TextView>(it).text.toString() })
        assertEquals(true, again.findViewById<android.widget.RadioButton>(R.id.rbCurrent).isChecked)
        // Once a bank exists, the proceed button is hidden and the fields can't take focus, so the
        // saved bank can't be edited here.
        assertEquals(listOf(false, false), listOf(again.shown(R.id.btnProceed), again.findViewById<View>(R.id.etBankName).isFocusable))
    }

    @Test
    fun ifscMustFollowThePattern() {
        val a = open()
        // SBI0001234 has three letters before the 0, where the accepted SBIN0001234 has four, so
        // the IFSC check fails.
        fill(a, "SBI0001234")
        a.click(R.id.btnProceed)
        assertEquals("Please enter valid IFSC code.", a.error(R.id.tilIFSCCode))
        // The refusal happens before the server, whose settlementBanks list stays empty.
        assertEquals(0, server.state.list("settlementBanks").size())
    }
}
