/*
 * Covers the manual KYC screen: the form with two picked document images, its field checks, the
 * sample-document link and the view for a rejected KYC. open sets the kyc state on the server's
 * retailer1 record before launching. It then waits until either the form card or the failure card
 * is visible, because the state the server returns decides which one appears. pickImage answers
 * the picker that the button started with a file Uri, as a system picker returns its result.
 */
package com.weldero.android.aeps

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.weldero.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class AepsManualKycActivityTest : AepsTest() {
    /** Opens the screen for retailer1 with its KYC in [state] (0 not submitted, 3 rejected). */
    private fun open(state: Int = 0): AepsManualKycActivity {
        signIn()
        kyc().addProperty("kyc", state)
        device()
        // Waiting on either card covers both states: 0 leads to the form, and 3 leads to the
        // failure view with its retry button.
        return launch(AepsManualKycActivity::class.java).also { a -> idleUntil { a.shown(R.id.cvKycForm) || a.shown(R.id.cvKycFail) } }
    }

    /** Picks a photo of a document through the image picker. */
    private fun pickImage(a: Activity, button: Int) {
        a.click(button)
        // The file holds 2048 non-zero-length bytes, with the values wrapping past 127. Its name
        // includes the button id, so the Aadhaar and PAN files don't overwrite each other.
        val file = File(a.cacheDir, "doc$button.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // nextStartedActivityForResult takes the intent this click started, so the call must come
        // right after the click, before any other screen starts.
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun theFormWithBothDocumentsAndLocationSubmitsTheKyc() {
        val a = open()
        // Mobile and PAN are already filled in by the screen before anything is typed.
        assertEquals(listOf("9876543210", "ABCDE1234F"), listOf(R.id.etMobile, R.id.etPan).map { a.findViewById<TextView>(it).text.toString() })
        // the news comes in its own request, which may answer after the form's
        idleUntil { a.findViewById<TextView>(R.id.tvNews).text.startsWith("Manual KYC") }
        a.type(R.id.etFullName, "Ravi Kumar")
        a.type(R.id.etPin, "110001")
        a.type(R.id.etFullAddress, "12 MG Road, New Delhi")
        a.type(R.id.etAadhaar, "456789012345")
        pickImage(a, R.id.btnSelectAadhaar)
        pickImage(a, R.id.btnSelectPan)
        assertEquals("PAN Selected", a.findViewById<TextView>(R.id.tvPanFile).text.toString())
        a.click(R.id.btnProceed)
        idleUntil { dialogMessage() == "KYC submitted successfully. It will be verified within 48 hours." }
        // kyc moves to 2 after submission, and latitude carries the 28.61 fix that device() set,
        // which shows the location was sent with the form.
        assertEquals(listOf("2", "456789012345", "28.61"), listOf("kyc", "aadhaarNumber", "latitude").map { kyc()[it].asString })
        closeAlert()
        assertEquals(true, a.isFinishing)
    }

    @Test
    fun missingDocumentOrInvalidAadhaarStopsTheForm() {
        val a = open()
        a.type(R.id.etFullName, "Ravi Kumar")
        a.type(R.id.etPin, "110001")
        a.type(R.id.etFullAddress, "12 MG Road, New Delhi")
        // Eleven digits with spaces fail the Aadhaar check before files are looked at; the
        // 12-digit value then passes, and the missing Aadhaar file stops the form next.
        a.type(R.id.etAadhaar, "4567 8901 234")
        a.click(R.id.btnProceed)
        assertEquals("Please enter valid Aadhaar number", a.error(R.id.tilAadhaar))
        a.type(R.id.etAadhaar, "456789012345")
        a.click(R.id.btnProceed)
        assertEquals("Select Aadhaar File", a.findViewById<TextView>(R.id.tvAadhaarFile).text.toString())
        // The record still at 0 shows nothing was submitted.
        assertEquals("0", kyc()["kyc"].asString)
    }

    @Test
    fun sampleButtonShowsTheSampleDocument() {
        val a = open()
        a.click(R.id.btnSampleAadhaar)
        val sample = launch(SampleActivity::class.java, started(SampleActivity::class.java))
        assertEquals("Aadhaar Sample", sample.findViewById<TextView>(R.id.tvTitle1).text.toString())
    }

    @Test
    fun aRejectedKycShowsItsStatusAndRetryReopensTheForm() {
        // The alert is set before open, so the failure view shows it on its first load.
        kyc().addProperty("alert", "The PAN image was not readable.")
        val a = open(3)
        assertEquals(listOf(false, true, true), listOf(R.id.cvKycForm, R.id.cvKycFail, R.id.btnRetry).map { a.shown(it) })
        assertEquals("The PAN image was not readable.", a.findViewById<TextView>(R.id.tvAlert).text.toString())
        a.click(R.id.btnRetry)
        idleUntil { a.shown(R.id.cvKycForm) }
        assertEquals(false, a.shown(R.id.cvKycFail))
    }
}
