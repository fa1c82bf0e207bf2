/*
 * Holds AepsTest, the helpers the AEPS tests share, together with the tests of the main AEPS
 * screen and a PdfDocument shadow. AepsTest prepares a device on which every scanner's RD-service
 * package is installed and a GPS fix exists. It also reads the fake server's KYC record and
 * answers the screen's RD-service intents with RdServiceActivity.answer, so a capture needs no
 * hardware. The screen tests pick a bank, fill in Aadhaar, mobile and amount, and choose Mantra.
 * They then check what a withdrawal, a balance enquiry, a mini statement or a refusal does to the
 * server's customer balance and transaction list. PdfWriter stands in for PdfDocument's native
 * calls, so printing writes a small readable file.
 */
package com.weldero.android.aeps

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.pdf.PdfDocument
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.MainActivity
import com.weldero.android.models.EKycStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import rdservice.RdServiceActivity
import java.io.File
import java.io.OutputStream

/** Steps shared by the AEPS tests. */
abstract class AepsTest : AppTest() {
    /** The scanners' RD-service apps are installed, location is allowed and has a fix. */
    fun device() {
        // Installing every PackageName value makes whichever scanner a test picks look present; a
        // test can delete one package to reach the missing-service path.
        PackageName.values().forEach { p -> shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = p.value }) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // 28.61 is the latitude that the manual KYC test later finds in the submitted record.
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 28.61; longitude = 77.21 })
    }

    /** The next request the screen made to the RD service, skipping the other screens started; null if none. */
    fun rdRequest(a: Activity): Intent? = generateSequence { shadowOf(a).nextStartedActivityForResult?.intent }
        .firstOrNull { it.action.orEmpty().startsWith("in.gov.uidai.rdservice") }

    /** The AEPS KYC record the server keeps for retailer1. */
    fun kyc() = server.state.data.getAsJsonObject("aepsKyc").getAsJsonObject("retailer1")

    /** Answers the screen's device-info and capture requests as the RD service does. */
    fun scan(a: Activity) = repeat(2) {
        val request = rdRequest(a)!!
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, RdServiceActivity.answer(request))
    }

    fun RecyclerView.rows(): List<View> {
        // The measure and layout make the RecyclerView create its row views; only rows fitting the
        // 1000 by 4000 box are returned.
        measure(0, 0); layout(0, 0, 1000, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()
    fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** The next screen started of class [cls], skipping the others. */
    fun started(cls: Class<*>): Intent {
        var next: Intent? = null
        // nextStarted consumes each intent it returns, so screens of other classes started earlier
        // are dropped while polling for one of cls.
        idleUntil { next = nextStarted(); next?.component?.className == cls.name }
        return next!!
    }

    /** Taps the alert's Close button. */
    fun closeAlert() {
        latestAlert()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // settle(50) gives the screen time to act on the close before the test reads any state.
        settle(50)
    }

    fun dialogWith(id: Int): Dialog {
        // It waits for the latest dialog to be both showing and holding the view, so an earlier
        // alert or progress dialog isn't mistaken for the one expected.
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(id) != null } == true }
        return ShadowDialog.getLatestDialog()
    }
}

class NewAepsActivityTest : AepsTest() {
    private fun open(): NewAepsActivity {
        signIn()
        device()
        return launch(NewAepsActivity::class.java).also { a ->
            idleUntil { a.findViewById<View>(R.id.progress).visibility != View.VISIBLE }
        }
    }

    private fun fill(a: NewAepsActivity, aadhaar: String, amount: String = "") {
        a.click(R.id.etBank)
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBottomSheet).rows()
            .first { it.text(R.id.tvName) == "State Bank of India" }.performClick()
        a.type(R.id.etAadhaarNumber, aadhaar)
        a.type(R.id.etMobileNumber, "9811100011")
        a.type(R.id.etAmount, amount)
        a.click(R.id.rbMantra)
    }

    @Test
    fun theAepsTileOpensTheScreenTheMembersKycCallsFor() {
        val main = launch(MainActivity::class.java, signIn())
        fun tap(): Intent {
            var tile: View? = null
            idleUntil {
                // The decor view is measured and laid out at 1080 by 1920 on each poll, so tiles
                // added after loading become child views that can be found by tag.
                main.window.decorView.apply { measure(1080 or 0x40000000, 1920 or 0x40000000); layout(0, 0, 1080, 1920) }
                tile = main.window.decorView.findViewWithTag("AePSBank"); tile != null
            }
            tile!!.performClick()
            var next: Intent? = null
            // Only a class in an .aeps. package counts, so other activities started by the tap are
            // consumed and ignored.
            idleUntil(15000) { next = nextStarted(); next?.component?.className.orEmpty().contains(".aeps.") }
            return next!!
        }
        // With the seeded KYC flags the tile opens the AEPS screen itself; clearing ekyc then
        // routes it to the eKYC screen, with a header naming the member.
        assertEquals(NewAepsActivity::class.java.name, tap().component!!.className)
        kyc().addProperty("ekyc", false)
        val eKyc = tap()
        assertEquals(AepsEKycActivity::class.java.name, eKyc.component!!.className)
        assertEquals("Dear Ravi Kumar, complete your AEPS eKYC with your fingerprint to start AEPS services.",
            (eKyc.getSerializableExtra(EKycStatus::class.java.name) as EKycStatus).textHeader)
        // With ekyc still false, kyc at 0 takes precedence and routes to the manual KYC form.
        kyc().addProperty("kyc", 0)
        assertEquals(AepsManualKycActivity::class.java.name, tap().component!!.className)
    }

    private fun customerBalance() = server.state.list("aepsCustomers")[0].asJsonObject["balance"].asDouble

    @Test
    fun withdrawalPaysOutFromTheCustomersAccountAndIsReported() {
        val a = open()
        fill(a, "234567890123", "1000")
        // The field groups the 12 digits in fours as they are typed, while the value sent still
        // matches the customer.
        assertEquals("2345 6789 0123", a.findViewById<TextView>(R.id.etAadhaarNumber).text.toString())
        a.click(R.id.btnProceed)
        scan(a)
        val d = dialogWith(R.id.tvAmountWithdraw)
        // 11500.0 is the seeded 12500.0, which the balance enquiry test shows, minus the 1000
        // withdrawn; the server balance moves by the same amount.
        assertEquals(listOf("Cash withdrawal successful", "1000", "11500.0"),
            listOf(R.id.tvMessage, R.id.tvAmountWithdraw, R.id.tvBalance).map { d.findViewById<TextView>(it).text.toString() })
        assertEquals(11500.0, customerBalance(), 0.0)
        val row = server.state.list("aepsTransactions").last().asJsonObject
        // The last transaction is logged under member M1003 with status Success and RCR 1005.0 for
        // the 1000 paid out.
        assertEquals(listOf("M1003", "Success", "1005.0"), listOf("memberId", "Status", "RCR").map { row[it].asString })
        d.findViewById<View>(R.id.btnOk).performClick()
        // OK clears the amount for the next transaction.
        assertEquals("", a.findViewById<TextView>(R.id.etAmount).text.toString())
    }

    @Test
    fun balanceEnquiryShowsTheBalanceWithoutAWithdrawal() {
        val a = open()
        // an amount left past the Int range is not checked for a balance
        fill(a, "234567890123", "99999999999")
        a.click(R.id.tvGetBalance)
        scan(a)
        val d = dialogWith(R.id.tvBalance)
        assertEquals("12500.0", d.findViewById<TextView>(R.id.tvBalance).text.toString())
        // The hidden withdrawal block and the server balance, unchanged at 12500.0, show that no
        // money moved.
        assertEquals(View.GONE, d.findViewById<View>(R.id.lWithdraw).visibility)
        assertEquals(12500.0, customerBalance(), 0.0)
    }

    @Test
    @Config(shadows = [PdfWriter::class])
    fun miniStatementOpensTheTransactionsAndPrintsThem() {
        val a = open()
        fill(a, "234567890123")
        a.click(R.id.tvMiniStatement)
        scan(a)
        // started consumes the intent, and the test launches it by hand because Robolectric does
        // not start the next activity by itself.
        val s = launch(MiniStatementActivity::class.java, started(MiniStatementActivity::class.java))
        assertEquals("₹ 12500.00", s.findViewById<TextView>(R.id.tvBalance).text.toString())
        assertEquals(listOf("15000.00 Cr", "2000.00 Dr", "500.00 Dr"), s.findViewById<RecyclerView>(R.id.rvList).rows().map { it.text(R.id.tvAmount) })
        s.click(R.id.btnPrint)
        val view = nextStarted()!!
        // Printing opens the written PDF through an ACTION_VIEW intent typed application/pdf.
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
        // The content is what PdfWriter writes, so "1 page" proves exactly one page was finished.
        assertEquals("%PDF-1.4 1 page", File(s.filesDir, "MiniStatement.pdf").readText())
    }

    @Test
    fun fieldsAreCheckedBeforeTheScannerIsAsked() {
        val a = open()
        // Three failures in turn: 11 digits give the Aadhaar error, 49 falls below the 50 minimum,
        // and 99999999999, past the Int range, gets the plain invalid-amount message.
        fill(a, "2345 6789 012", "1000")
        a.click(R.id.btnProceed)
        assertEquals("Please enter valid Aadhaar number.", a.error(R.id.tilAadhaarNumber))
        a.type(R.id.etAadhaarNumber, "234567890123")
        a.type(R.id.etAmount, "49")
        a.click(R.id.btnProceed)
        assertEquals("Please enter valid amount, between 50 to 10000", a.error(R.id.tilAmount))
        a.type(R.id.etAmount, "99999999999")
        a.click(R.id.btnProceed)
        assertEquals("Please enter valid amount.", a.error(R.id.tilAmount))
        // None of the refused attempts started an RD request.
        assertNull(rdRequest(a))
    }

    @Test
    fun anAadhaarNotLinkedWithTheBankIsRefused() {
        val a = open()
        fill(a, "345678901234", "100")
        a.click(R.id.btnProceed)
        scan(a)
        // The scan still happens here: the refusal comes from the server, which logs the attempt
        // with status Failure.
        idleUntil { dialogMessage() == "Aadhaar number is not linked with the selected bank" }
        assertEquals("Failure", server.state.list("aepsTransactions").last().asJsonObject["Status"].asString)
    }

    @Test
    fun withoutTheRdServiceNothingIsCaptured() {
        val a = open()
        // Removing the Mantra package makes the screen stop with an alert before it sends any RD
        // request.
        shadowOf(app.packageManager).deletePackage(PackageName.MANTRA.value)
        // an amount left past the Int range is not checked for a balance
        fill(a, "234567890123", "99999999999")
        a.click(R.id.tvGetBalance)
        assertEquals("RD service of the selected device is not installed. Please install it and try again.", dialogMessage())
        assertNull(rdRequest(a))
    }
}

/** The platform writes PDFs natively, which Robolectric does not: this keeps the page count and writes a PDF header. */
@Implements(PdfDocument::class)
class PdfWriter {
    /**
     * Counts nativeFinishPage calls, and nativeWriteTo writes that count into the file.
     */
    private var pages = 0

    /**
     * Returns a fixed handle of 1; the handle passed back to the other methods is ignored.
     */
    @Implementation protected fun nativeCreateDocument() = 1L
    @Implementation protected fun nativeFinishPage(document: Long) { pages++ }
    @Implementation protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) = out.write("%PDF-1.4 $pages page".toByteArray())
    @Implementation protected fun nativeClose(document: Long) {}

    companion object {
        @JvmStatic @Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int) = 1L
    }
}
