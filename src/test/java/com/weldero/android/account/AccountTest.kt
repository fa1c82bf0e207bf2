/*
 * End-to-end tests of the account screens against the StubServer: registration, changing the
 * password and the help screen. Each test drives the real views, waits for the server's answer by
 * polling the looper, and then checks both what the screen shows and what the server recorded in
 * its calls or its state.
 */
package com.weldero.android.account

import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ApiConstants
import app.listeners.RegisterResponseCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.ChangePasswordActivity
import com.weldero.android.activities.HelpActivity
import com.weldero.android.activities.RegisterActivity
import com.weldero.android.models.Register
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class AccountTest : AppTest() {
    /**
     * Opens the bottom sheet behind a picker field and clicks the row whose text equals text
     * exactly; the list is laid out first so that its rows exist.
     */
    private fun pick(sheetField: Int, activity: android.app.Activity, text: String) {
        activity.findViewById<AutoCompleteTextView>(sheetField).performClick()
        val rows = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvBottomSheet)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tvName).text == text }.performClick()
    }

    /**
     * Sets several TextInputEditText fields at once from id-to-text pairs.
     */
    private fun type(activity: android.app.Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<TextInputEditText>(id).setText(text) }

    @Test
    fun registerSendsTheFormWithTheStateFromTheServer() {
        // A session is stored before the form opens.
        signIn()
        val form = launch(RegisterActivity::class.java)
        // Waits until the states list holds the five entries this test expects from getStates.
        idleUntil { form.stateList.size == 5 }
        // The getStates request must carry the configured request domain.
        assertEquals(ApiConstants.getReqDomain(), server.calls.first { it.call == "getStates" }.get("domain"))
        // With every field empty, the first one reported is the first name.
        form.findViewById<MaterialButton>(R.id.btnProceed).performClick()
        assertEquals("Please enter first name", form.findViewById<TextInputLayout>(R.id.tilFirstName).error)
        type(form, R.id.etFirstName to "Kiran", R.id.etLastName to "Rao", R.id.etMobile to "9123456780",
            R.id.etEmail to "kiran@example.com", R.id.etAge to "30", R.id.etCity to "Pune", R.id.etAddress to "MG Road",
            R.id.etPass to "secret1")
        pick(R.id.etGender, form, "Male")
        pick(R.id.etState, form, "Maharashtra")
        form.findViewById<MaterialButton>(R.id.btnProceed).performClick()
        idleUntil { dialogMessage()?.startsWith("Registered") == true }
        // last takes the newest register call, should several have been made.
        val sent = server.calls.last { it.call == "register" }
        assertEquals("Maharashtra", sent.get("state"))
        // The state goes out both as its name and as its id from the getStates answer.
        assertEquals("MH", sent.get("stateId"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // The negative button of the success dialog closes the form.
        idleUntil { form.isFinishing }
        // The server's state now holds a member under the mobile number typed into the form.
        assertTrue(server.state.member("9123456780") != null)
    }

    @Test
    fun refusedRegistrationKeepsTheForm() {
        // No sign-in here: only the login screen is opened before the form.
        launch(com.weldero.android.activities.LoginActivity::class.java)
        val form = launch(RegisterActivity::class.java)
        idleUntil { form.stateList.isNotEmpty() }
        type(form, R.id.etFirstName to "Ravi", R.id.etLastName to "K", R.id.etMobile to "9876543210",
            R.id.etEmail to "r@example.com", R.id.etAge to "30", R.id.etCity to "Pune", R.id.etAddress to "MG Road",
            R.id.etPass to "secret1")
        pick(R.id.etGender, form, "Male")
        pick(R.id.etState, form, "Delhi")
        form.findViewById<MaterialButton>(R.id.btnProceed).performClick()
        // The server refuses this mobile number, and its message is shown as it came.
        idleUntil { dialogMessage() == "Mobile number is already registered" }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        settle()
        // After a refusal the form stays open so the entries can be corrected.
        assertFalse(form.isFinishing)
        // a refusal without a message still says so
        RegisterResponseCallback(form).accept(Register(status = "0"))
        // A Register with status "0" and no message is handed to the callback directly, and the
        // snackbar must fall back to the generic text.
        idleUntil { form.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "Something went wrong" }
    }

    @Test
    fun changePasswordStoresTheNewOneAndAWrongCurrentShowsTheMessage() {
        signIn()
        val screen = launch(ChangePasswordActivity::class.java)
        // New and confirm passwords differ on purpose, so the first tap stops at the confirm
        // field's error.
        type(screen, R.id.etCurrentPassword to "wrong", R.id.etNewPass to "newpass1", R.id.etConfPass to "newpass2")
        screen.findViewById<MaterialButton>(R.id.btnProceed).performClick()
        assertEquals("Passwords do not match", screen.findViewById<TextInputLayout>(R.id.tilConfPass).error)
        type(screen, R.id.etConfPass to "newpass1")
        screen.findViewById<MaterialButton>(R.id.btnProceed).performClick()
        // With matching new passwords the request goes out, and the server rejects the current
        // one.
        idleUntil { dialogMessage() == "Current password is wrong" }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Only the current password changes; the two new fields keep their matching values.
        type(screen, R.id.etCurrentPassword to "pass123")
        screen.findViewById<MaterialButton>(R.id.btnProceed).performClick()
        idleUntil { dialogMessage() == screen.getString(R.string.msg_password_changed) }
        // Success updates the password kept on the device as well as the one the server stores for
        // the member.
        assertEquals("newpass1", ApiConstants.getPassword())
        assertEquals("newpass1", server.state.member("retailer1").get("password").asString)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idleUntil { screen.isFinishing }
    }

    @Test
    fun helpDialsSupportAndMailsTheQuery() {
        signIn()
        val help = launch(HelpActivity::class.java)
        // ACTION_DIAL only opens the dialler with the number filled in; it places no call.
        help.findViewById<MaterialButton>(R.id.btnCall).performClick()
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9000000001", dial.dataString)
        help.findViewById<MaterialButton>(R.id.btnEmail).performClick()
        // An empty query only sets the field's error.
        assertEquals("Please enter your query", help.findViewById<TextInputLayout>(R.id.tilQuery).error)
        type(help, R.id.etQuery to "My recharge is pending")
        help.findViewById<MaterialButton>(R.id.btnEmail).performClick()
        val mail = nextStarted()!!
        // ACTION_SENDTO with a mailto: Uri limits the choice to mail apps, and the query travels
        // as EXTRA_TEXT.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@localhost", mail.dataString)
        assertEquals("My recharge is pending", mail.getStringExtra(Intent.EXTRA_TEXT))
    }
}
