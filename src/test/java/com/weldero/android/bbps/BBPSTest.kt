/*
 * Holds the top-level helpers shared by the BBPS tests, along with the tests of the bill payment
 * screen. pick opens a field's bottom sheet and taps the row with a given name; signInOnDevice
 * sets an ANDROID_ID before signing in. The screen tests walk through category, biller, the
 * per-biller input fields built into llCustomViews, fetching a bill and paying it. They check the
 * fake server's bbpsBills and bbpsPayments lists and the member's wallet. One test passes a
 * FetchedBill straight to BillFetchedObserver to cover a bill with a single amount option.
 */
package com.weldero.android.bbps

import android.app.Activity
import android.provider.Settings
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BillFetchedObserver
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.BBPSActivity
import com.weldero.android.models.FetchedBill
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

fun RecyclerView.rows(): List<View> {
    // Laying out makes the RecyclerView create its row views; rows beyond the 4000-tall box are
    // not returned.
    measure(0, 0); layout(0, 0, 1000, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/** Taps the row showing [text] in the sheet that [field] opens. */
fun pick(a: Activity, field: Int, text: String) {
    a.findViewById<View>(field).performClick()
    // The latest dialog is the sheet the click just opened; first throws if no row shows the text.
    ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBottomSheet).rows()
        .first { it.findViewById<TextView>(R.id.tvName).text == text }.performClick()
}

fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

/** Signs in as on a device, which has the ANDROID_ID that Robolectric leaves unset. */
fun AppTest.signInOnDevice() {
    // The id is written before signIn so that the sign-in sees it.
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    signIn()
}

class BBPSTest : AppTest() {
    private fun open(): BBPSActivity {
        signInOnDevice()
        // Three loaded categories mark the screen as ready.
        return launch(BBPSActivity::class.java).also { a -> idleUntil { a.categoryNames.size == 3 } }
    }

    /**
     * The chosen biller's inputs are added to llCustomViews in order, each as a TextInputLayout,
     * so index 0 is the first input.
     */
    private fun field(a: BBPSActivity, i: Int) = a.findViewById<android.widget.LinearLayout>(R.id.llCustomViews).getChildAt(i) as TextInputLayout

    /** Picks City Power, types the consumer number and fetches its bill. */
    private fun fetch(a: BBPSActivity, number: String = "12345678") {
        pick(a, R.id.etBillerCategory, "Electricity")
        pick(a, R.id.etBillerName, "City Power Distribution")
        // 12345678 has 8 characters, the fewest the 8 to 12 length check accepts.
        field(a, 0).editText!!.setText(number)
        a.findViewById<View>(R.id.btnProceed).performClick()
        // billFetched turns true once the fetched bill is shown.
        idleUntil { a.billFetched }
    }

    private fun wallet() = server.state.wallet(server.state.member("retailer1"))

    @Test
    fun fetchedBillIsPaidWithTheChosenAmount() {
        val a = open()
        pick(a, R.id.etBillerCategory, "Electricity")
        pick(a, R.id.etBillerName, "State Electricity Board")
        val first = field(a, 0)
        // State Electricity Board asks for a numeric Account Number among its two inputs; fetch
        // then switches the biller to City Power Distribution.
        assertEquals("Account Number", first.hint)
        assertEquals(InputType.TYPE_CLASS_NUMBER, first.editText!!.inputType)
        assertEquals(2, a.findViewById<android.widget.LinearLayout>(R.id.llCustomViews).childCount)
        fetch(a)
        val root = a.window.decorView
        val bill = server.state.list("bbpsBills").last().asJsonObject
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.llBillDetails).visibility)
        // Expected values come from the bill the server generated and stored, formatted to two
        // decimals as the screen shows them.
        assertEquals("%.2f".format(bill["due"].asDouble), root.text(R.id.tvBillAmount))
        assertEquals(listOf("5.00", bill["dueDate"].asString, bill["period"].asString),
            listOf(root.text(R.id.tvConvenienceFee), root.text(R.id.tvDueDate), root.text(R.id.tvBillPeriod)))
        assertTrue(root.text(R.id.tvBillNumber).startsWith("BN") && root.text(R.id.tvName).isNotEmpty())
        val early = "%.2f".format(bill["early"].asDouble)
        assertEquals("Early Payment : $early", root.text(R.id.rbEarly))
        assertEquals("Pay Bill", root.text(R.id.btnProceed))

        // Choosing the early amount keeps the button on paying.
        a.findViewById<View>(R.id.rbEarly).performClick()
        assertEquals(early, root.text(R.id.etFinalBill))
        val before = wallet()
        a.findViewById<View>(R.id.btnProceed).performClick()
        // The button going back to Fetch Bill marks the payment as done and the form as reset,
        // which also empties llCustomViews.
        idleUntil { root.text(R.id.btnProceed) == "Fetch Bill" }
        val receipt = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("Success", "12345678", "City Power Distribution", "Your transaction was successful"),
            listOf(R.id.tvStatus, R.id.tvNumber, R.id.tvProvider, R.id.tvHeading2).map { receipt.text(it) })
        // The wallet drops by the early amount plus the 5.00 convenience fee; the 0.001 delta
        // absorbs rounding from parsing the formatted amount.
        assertEquals(before - early.toDouble() - 5, wallet(), 0.001)
        assertEquals("12345678", server.state.list("bbpsPayments").last().asJsonObject["ConsumerNumber"].asString)
        assertEquals(0, a.findViewById<android.widget.LinearLayout>(R.id.llCustomViews).childCount)
    }

    @Test
    fun aBillerNameListedTwiceAndABillWithOneAmountOption() {
        // the same biller name under a second category
        val billers = server.state.list("billers")
        // The copy keeps the first biller's name under Gas with id BG09, so two billers share that
        // name, and the fetch must still use BE01 from Electricity.
        billers.add(billers[0].deepCopy().asJsonObject.apply { addProperty("BillerId", "BG09"); addProperty("BillerCategory", "Gas") })
        val a = open()
        fetch(a)
        assertEquals("BE01", server.state.list("bbpsBills").last().asJsonObject["billerId"].asString)
        val oneOption = """{"Status":1,"AmountOptions":[{"AmountName":"Early Payment","AmountValue":"99.00"}]}"""
        // A bill with only an Early Payment option hides rbLate, and choosing early fills in its
        // 99.00.
        BillFetchedObserver(a).accept(Gson().fromJson(oneOption, FetchedBill::class.java))
        assertEquals(View.GONE, a.findViewById<View>(R.id.rbLate).visibility)
        a.findViewById<View>(R.id.rbEarly).performClick()
        assertEquals("99.00", a.window.decorView.text(R.id.etFinalBill))
    }

    @Test
    fun missingChoicesAndInputsShowFieldErrorsAndSendNothing() {
        val a = open()
        // The count of shown dialogs is taken before the tap, so the test can check that tapping
        // biller name without a category opens no sheet.
        val sheets = ShadowDialog.getShownDialogs().size
        a.findViewById<View>(R.id.etBillerName).performClick()
        assertEquals("Please Select Biller Category", a.error(R.id.tilBillerCategory))
        assertEquals(sheets, ShadowDialog.getShownDialogs().size)
        pick(a, R.id.etBillerCategory, "Electricity")
        assertEquals(null, a.error(R.id.tilBillerCategory))
        a.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals("Please Select Biller Name", a.error(R.id.tilBillerName))
        pick(a, R.id.etBillerName, "City Power Distribution")
        a.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals("Please enter Consumer Number", field(a, 0).error)
        field(a, 0).editText!!.setText("1234")
        // The length check runs as text is typed and reports the current length of 4.
        assertEquals("Should be between 8-12 character:  4", field(a, 0).error)
        a.findViewById<View>(R.id.btnProceed).performClick()
        // Proceed replaces that message with the generic invalid one.
        assertEquals("Please enter valid Consumer Number", field(a, 0).error)
        // settle lets any pending request finish before the test checks that no bill was fetched.
        settle()
        assertEquals(0, server.state.list("bbpsBills").size())
    }

    @Test
    fun blankAmountIsRefusedOnTheAmountField() {
        val a = open()
        fetch(a)
        a.findViewById<TextView>(R.id.etFinalBill).text = ""
        a.findViewById<View>(R.id.btnProceed).performClick()
        assertEquals("Please Enter Amount", a.error(R.id.tilFinalBill))
        settle()
        // The list still holds 4 entries, so the blank amount added no payment.
        assertEquals(4, server.state.list("bbpsPayments").size())
    }

    @Test
    fun refusedPaymentShowsTheServersResult() {
        val a = open()
        fetch(a)
        // Cutting the wallet to 10.0 after the fetch makes the server refuse the payment. The
        // wallet stays at 10.0, and the button stays on Pay Bill for a retry.
        server.state.member("retailer1").addProperty("wallet", 10.0)
        a.findViewById<View>(R.id.btnProceed).performClick()
        idleUntil { dialogMessage() == "Insufficient wallet balance" }
        assertEquals(10.0, wallet(), 0.0)
        assertEquals("Pay Bill", a.window.decorView.text(R.id.btnProceed))
    }
}
