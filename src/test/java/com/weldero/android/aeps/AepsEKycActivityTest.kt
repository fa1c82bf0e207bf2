/*
 * Drives the AEPS eKYC screen through a fingerprint capture and an OTP check against the fake
 * server, whose retailer1 KYC record holds both the expected OTP and the ekyc flag.
 * captureAndVerify does the shared steps: it signs in, clears the flag, prepares the device, opens
 * the screen with an EKycStatus extra, picks Morpho, answers both RD-service requests and submits
 * the OTP. Each test then waits on the resulting alert and checks the flag.
 */
package com.weldero.android.aeps

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.weldero.android.R
import com.weldero.android.models.EKycStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class AepsEKycActivityTest : AepsTest() {
    /** Captures with the Morpho scanner and types [otp] (the one the server sent, if null) into the OTP dialog. */
    private fun captureAndVerify(otp: String?): AepsEKycActivity {
        signIn()
        // Forcing ekyc to false means a true value found later can only come from this run.
        kyc().addProperty("ekyc", false)
        device()
        val a = launch(AepsEKycActivity::class.java, Intent(app, AepsEKycActivity::class.java)
            .putExtra(EKycStatus::class.java.name, EKycStatus("Complete your AEPS eKYC")))
        assertEquals("Complete your AEPS eKYC", a.findViewById<TextView>(R.id.tvMessage).text.toString())
        a.click(R.id.rbMorpho)
        a.click(R.id.btnProceed)
        scan(a)
        val d = dialogWith(R.id.etOTP)
        assertEquals("Enter the OTP sent to your mobile XXXXXX3210", d.findViewById<TextView>(R.id.tvHeading).text.toString())
        // A null argument falls back to the OTP the server stored, so only a different non-null
        // value can fail the check.
        d.findViewById<TextView>(R.id.etOTP).text = otp ?: kyc()["otp"].asString
        d.findViewById<View>(R.id.btnSubmit).performClick()
        return a
    }

    @Test
    fun fingerprintAndOtpCompleteTheEKyc() {
        val a = captureAndVerify(null)
        idleUntil { dialogMessage() == "eKYC completed successfully. You can now use AEPS." }
        assertEquals(true, kyc()["ekyc"].asBoolean)
        closeAlert()
        assertEquals(true, a.isFinishing)
    }

    @Test
    fun aWrongOtpLeavesTheEKycPending() {
        captureAndVerify("000000")
        idleUntil { dialogMessage() == "Invalid OTP" }
        // A rejected OTP must leave the server flag unchanged.
        assertEquals(false, kyc()["ekyc"].asBoolean)
        closeAlert()
        // the OTP dialog stays for another try
        val d = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.etOTP) != null }
        assertEquals(true, d.isShowing)
        d.findViewById<TextView>(R.id.etOTP).text = kyc()["otp"].asString
        d.findViewById<View>(R.id.btnSubmit).performClick()
        // The retry in the same dialog, with the stored OTP, must still complete the eKYC.
        idleUntil { kyc()["ekyc"].asBoolean }
    }
}
