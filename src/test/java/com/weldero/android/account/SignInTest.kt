/*
 * Tests of the start and sign-in flow against the StubServer: splash routing, the login form's
 * checks, a verified sign-in, a wrong password, OTP for an unverified account, storing a location
 * fix, the forgotten-password dialog, the link to registration and the duplicate-login logout.
 * Started intents come from the application's queue, and each read takes one off it, so a test
 * sees every started activity only once.
 */
package com.weldero.android.account

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.dialog.ApiConstants
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.SignIn
import com.weldero.android.activities.LoginActivity
import com.weldero.android.activities.MainActivity
import com.weldero.android.activities.RegisterActivity
import com.weldero.android.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SignInTest : AppTest() {
    /**
     * All recorded server calls with the given call name.
     */
    private fun calls(name: String) = server.calls.filter { it.call == name }
    /**
     * Drains every intent started so far into a list of class names, leaving the queue empty.
     */
    private fun started() = generateSequence { nextStarted() }.mapNotNull { it.component?.className }.toList()

    @Test
    fun startOpensSignInWithItsFields() {
        // With no stored session the splash screen goes straight to the login screen.
        launch(SplashActivity::class.java)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        val login = launch(LoginActivity::class.java)
        for (id in listOf(R.id.etUser, R.id.etPass, R.id.etRole, R.id.fabLogin, R.id.btnForgot, R.id.btnSignup))
            assertEquals(View.VISIBLE, login.findViewById<View>(id).visibility)
    }

    @Test
    fun verifiedMemberSignsInAndSplashGoesOnToTheDashboard() {
        // signIn uses the retailer1 account, whose stored values are read back below.
        signIn()
        val prefs = ApiConstants.getPreferences()
        assertEquals("Ravi Kumar", prefs.getString("NAME", ""))
        assertEquals("M1003", ApiConstants.getMemberId())
        // User type 3 is the Retailer role, as in the roles list.
        assertEquals("3", ApiConstants.getUserType())
        // The token stored on the device must be the one the server issued to this member.
        assertEquals(server.state.member("retailer1").get("token").asString, ApiConstants.getToken())
        launch(SplashActivity::class.java)
        // With a session stored, the splash screen first asks for its data and then opens the
        // dashboard.
        idleUntil { calls("getSplashData").isNotEmpty() }
        idleUntil { nextStarted()?.component?.className == MainActivity::class.java.name }
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = launch(LoginActivity::class.java)
        SignIn.fill(login, "retailer1", "nope", "Retailer")
        login.findViewById<FloatingActionButton>(R.id.fabLogin).performClick()
        // The server's refusal text is shown as it came.
        idleUntil { dialogMessage() == "Invalid user id or password" }
        // started drains the queue, so any MainActivity started during the attempt would show up
        // here.
        assertTrue(started().none { it == MainActivity::class.java.name })
    }

    @Test
    fun emptyFieldsShowErrorsAndSendNothing() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<FloatingActionButton>(R.id.fabLogin).performClick()
        // The user id is checked before the role, and only the first failure is reported.
        assertEquals("Please enter user id", login.findViewById<TextInputLayout>(R.id.tilUser).error)
        login.findViewById<TextInputEditText>(R.id.etUser).setText("retailer1")
        login.findViewById<TextInputEditText>(R.id.etPass).setText("pass123")
        login.findViewById<FloatingActionButton>(R.id.fabLogin).performClick()
        assertEquals("Please select role", login.findViewById<TextInputLayout>(R.id.tilRole).error)
        // settle waits a fixed time, long enough for a request to reach the server, before
        // asserting none was made.
        settle()
        assertTrue(calls("login").isEmpty())
    }

    @Test
    fun unverifiedAccountSignsInWithTheOtp() {
        val login = launch(LoginActivity::class.java)
        SignIn.fill(login, "newretailer", "pass123", "Retailer")
        login.findViewById<FloatingActionButton>(R.id.fabLogin).performClick()
        // The OTP dialog is recognised by its etOTP field rather than by a message.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.etOTP) != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextInputEditText>(R.id.etOTP)!!.setText("000000")
        dialog.findViewById<MaterialButton>(R.id.btnSubmit)!!.performClick()
        // A wrong code leaves the dialog open with the error on its field.
        idleUntil { dialog.findViewById<TextInputLayout>(R.id.tilOtp)!!.error == "Invalid OTP" }
        // The right code is read from the server's state for this member.
        dialog.findViewById<TextInputEditText>(R.id.etOTP)!!.setText(server.state.member("newretailer").get("otp").asString)
        dialog.findViewById<MaterialButton>(R.id.btnSubmit)!!.performClick()
        idleUntil { nextStarted()?.component?.className == MainActivity::class.java.name }
        // A correct code closes the dialog as the dashboard starts.
        assertTrue(!dialog.isShowing)
        // The last login call carries the same device id the app reports through ApiConstants.
        assertEquals(ApiConstants.getDeviceId(), calls("login").last().get("deviceId"))
    }

    @Test
    fun locationFixIsStoredWhenPermitted() {
        // The location is read only with fine-location permission, so it is granted first; the GPS
        // provider is then enabled and given a last known fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 12.5; longitude = 77.6 })
        launch(LoginActivity::class.java)
        // The fix is stored as latitude and longitude joined by a comma: 12.5 and 77.6 give
        // "12.5,77.6".
        idleUntil { ApiConstants.getPreferences().getString("LOCATION", "") == "12.5,77.6" }
    }

    @Test
    fun forgotPasswordSendsTheMobileAndCloses() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<MaterialButton>(R.id.btnForgot).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog sends the typed mobile number, and the confirmation names it.
        dialog.findViewById<TextInputEditText>(R.id.etMobile).setText("9876543210")
        dialog.findViewById<MaterialButton>(R.id.btnSubmit2).performClick()
        idleUntil { dialogMessage() == "Your password has been sent to 9876543210" }
        // The submit dialog closes once the answer arrives; a second one is opened to check its
        // close button.
        assertTrue(!dialog.isShowing)
        login.findViewById<MaterialButton>(R.id.btnForgot).performClick()
        val second = ShadowDialog.getLatestDialog()
        second.findViewById<MaterialButton>(R.id.btnClose2).performClick()
        assertTrue(!second.isShowing)
    }

    @Test
    fun signUpOpensRegistration() {
        val login = launch(LoginActivity::class.java)
        login.findViewById<MaterialButton>(R.id.btnSignup).performClick()
        // Sign up starts the registration screen.
        assertEquals(RegisterActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun expiredLoginKeyLogsOut() {
        signIn()
        val login = launch(LoginActivity::class.java)
        // showLogoutDialog is called directly with true, as when the server reports the login key
        // expired.
        login.showLogoutDialog(true)
        assertTrue(dialogMessage()!!.startsWith("Duplicate Login!!"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        settle()
        // The negative button logs out: the login screen is started again and the sign-in flag is
        // gone from the preferences.
        assertTrue(started().contains(LoginActivity::class.java.name))
        assertTrue(!ApiConstants.getPreferences().getBoolean("is_user_login_to_classified", false))
    }
}
