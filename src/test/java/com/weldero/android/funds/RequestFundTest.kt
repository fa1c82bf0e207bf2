/*
 * Checks the fund request form. The first test picks the upline, a bank, a payment mode and a
 * date, all from bottom sheets or a date dialog. It then places the request and expects a
 * confirmation. After the alert is closed, the screen must finish with RESULT_OK. The second test
 * removes the upline's banks on the server and expects free-form bank fields instead. It also
 * expects each missing field to show its own error, with no request sent.
 */
package com.weldero.android.funds

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.activities.RequestFundActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class RequestFundTest : FundsTest() {
    /**
     * Reads the error text that a TextInputLayout shows, or null when it has none.
     */
    private fun RequestFundActivity.error(til: Int) = findViewById<TextInputLayout>(til).error

    @Test
    fun placesARequestIntoTheDistributorsBank() {
        val screen = open(RequestFundActivity::class.java)
        screen.pick(R.id.etRequestTo, "Distributor")
        // Choosing Distributor loads the list of people the request can go to, and it holds
        // exactly one here.
        idleUntil { screen.requestToList.size == 1 }
        screen.pick(R.id.etBank, "State Bank of India - 30012345678")
        // The info icon appears only once a bank is chosen, and it opens that bank's branch
        // details.
        idleUntil { screen.findViewById<View>(R.id.ivInfo).visibility == View.VISIBLE }
        screen.click(R.id.ivInfo)
        assertEquals("Karol Bagh, New Delhi", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvBankBranch).text)
        screen.pick(R.id.etPaymentMode, "Bank Transfer")
        screen.click(R.id.etDate)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The date dialog spans 15 days from minDate to maxDate. The day span is rounded because
        // the two ends need not be whole days apart.
        assertEquals(15, ((picker.datePicker.maxDate - picker.datePicker.minDate) / 86_400_000.0).roundToInt())
        // Accepting without changing anything keeps the date the dialog opened on, which the next
        // line expects to be today in dd/MM/yyyy.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { screen.text(R.id.etDate) == SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date()) }
        screen.type(R.id.etAmount to "1000", R.id.etRefNo to "UTR778899", R.id.etRemark to "Float")
        screen.click(R.id.btnPlaceOrder)
        idleUntil { dialogMessage()?.startsWith("Fund request of Rs 1000.00 sent to Asha Verma (Distributor)") == true }
        // The bank picked by its label reaches the server as id B3.
        assertEquals("B3", server.calls.last { it.call == "submitFundRequest" }.get("bankId"))
        closeAlert()
        // After a successful request, closing the alert finishes the form and reports RESULT_OK to
        // its caller.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun missingFieldsShowTheirErrorsAndAnUplineWithoutBanksAsksForBankDetails() {
        // Removing M1002's entry under fundBanks leaves the distributor with no banks to offer.
        server.state.data.getAsJsonObject("fundBanks").remove("M1002")
        val screen = open(RequestFundActivity::class.java)
        screen.click(R.id.btnPlaceOrder)
        assertEquals("Please select from options", screen.error(R.id.tilRequestTo))
        screen.pick(R.id.etRequestTo, "Distributor")
        // With no banks, the bank picker is hidden and the bank detail fields are shown in its
        // place.
        idleUntil { screen.findViewById<View>(R.id.llBankDetail).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tilBank).visibility)
        screen.pick(R.id.etPaymentMode, "Cash")
        screen.click(R.id.btnPlaceOrder)
        assertEquals("Enter bank name", screen.error(R.id.tilBankName))
        screen.type(R.id.etBankName to "Canara Bank", R.id.etBankBranch to "Main Road", R.id.etPayerAccount to "1234567890", R.id.etAmount to "500")
        screen.click(R.id.btnPlaceOrder)
        // Each tap reports only the first field still missing, so the test fills fields step by
        // step until the date is the last one left.
        assertEquals("Select deposit date", screen.error(R.id.tilDate))
        assertEquals(0, server.calls.count { it.call == "submitFundRequest" })
        // an amount that is no whole number counts as none, without a crash
        screen.type(R.id.etAmount to "12.5")
    }
}
