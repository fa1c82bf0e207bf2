/*
 * Checks distributor-to-member fund transfers. In the first test the screen starts on member
 * M1003. Another member is found by typing a mobile number and tapping the field's end icon. The
 * transfer is then confirmed with a PIN dialog, and both wallets and the refreshed balance are
 * checked. The second test passes a MemberReport in the intent and expects the screen to keep that
 * member. It also expects empty or unequal amounts to be refused without a transferFund call.
 */
package com.weldero.android.funds

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.activities.FundTransferActivity
import com.weldero.android.models.MemberReport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class FundTransferTest : FundsTest() {
    @Test
    fun transfersToAMemberFoundByMobile() {
        // distributor1 is member M1002, whose wallet is debited below.
        val screen = open(FundTransferActivity::class.java, "distributor1", "Distributor")
        idleUntil { screen.member.memID == "M1003" }
        screen.type(R.id.etMemberId to "9876500004")
        // The end icon inside the member id field starts the search by mobile number.
        screen.findViewById<TextInputLayout>(R.id.tilMemberId)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        idleUntil { screen.member.memID == "M1004" }
        assertEquals(listOf("Neha Singh", "Retailer", "₹ 0.00"), listOf(R.id.tvName, R.id.tvRole, R.id.tvBalance).map { screen.text(it) })
        screen.type(R.id.etAmount to "500", R.id.etConfirmAmount to "500")
        screen.click(R.id.btnTransfer)
        // The transfer tap opens a PIN dialog, and only its submit button sends the transfer.
        val pin = ShadowDialog.getLatestDialog()
        pin.findViewById<EditText>(R.id.etInput).setText("2222")
        pin.findViewById<View>(R.id.btnSubmit).performClick()
        idleUntil { dialogMessage() == "Rs 500.00 transferred to Neha Singh (M1004)" }
        // M1002 goes from 20000 to 19500, and M1004 goes from 0 to 500.
        assertEquals(19500.0, wallet("M1002"), 0.001)
        assertEquals(500.0, wallet("M1004"), 0.001)
        closeAlert()
        // Closing the alert makes the screen reload the member's balance, which then shows 500.
        idleUntil { screen.text(R.id.tvBalance) == "₹ 500.00" }
        // Concatenating the two fields checks that both were cleared after a successful transfer.
        assertEquals("", screen.text(R.id.etAmount) + screen.text(R.id.etConfirmAmount))
    }

    @Test
    fun keepsTheMemberItArrivesWithAndRefusesEmptyOrMismatchedAmounts() {
        val intent = Intent(app, FundTransferActivity::class.java)
            .putExtra(MemberReport::class.java.name, MemberReport(name = "Neha Singh", memID = "M1004", mobile = "9876500004"))
        val screen = open(FundTransferActivity::class.java, "distributor1", "Distributor", intent)
        // The screen still calls getMemberReport. The settle afterwards lets that reply land, so
        // the next assert proves the passed-in member was not replaced by it.
        idleUntil { server.calls.any { it.call == "getMemberReport" } }
        settle()
        assertEquals("Neha Singh", screen.text(R.id.tvName))
        screen.click(R.id.btnTransfer)
        assertEquals("Amount can't be empty", screen.findViewById<TextInputLayout>(R.id.tilAmount).error)
        screen.type(R.id.etAmount to "500", R.id.etConfirmAmount to "400")
        screen.click(R.id.btnTransfer)
        // 500 against 400 fails on the confirm field, even though both amounts are filled.
        assertEquals("Amount and Confirm Amount not same", screen.findViewById<TextInputLayout>(R.id.tilConfirmAmount).error)
        settle()
        assertEquals(null, dialogMessage())
        assertEquals(0, server.calls.count { it.call == "transferFund" })
    }
}
