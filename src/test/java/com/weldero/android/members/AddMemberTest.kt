/*
 * Checks adding a member as distributor1. form fills every field, picks gender, state and group
 * from sheets, and returns the screen ready to submit. The first test saves the member and checks
 * what the server stored. It then checks that the form closed with RESULT_OK and that Manage
 * Members shows the new member's empty wallet. The other tests check field validation and a server
 * refusal that leaves the form filled in.
 */
package com.weldero.android.members

import android.app.Activity
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import android.view.View
import android.widget.TextView
import com.weldero.android.activities.AddMemberActivity
import com.weldero.android.activities.ManageMemberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AddMemberTest : MembersTest() {
    /**
     * Opens the form once the five states and three groups have loaded, since pick can only tap
     * rows that exist.
     */
    private fun form(mobile: String): AddMemberActivity {
        val screen = open(AddMemberActivity::class.java)
        idleUntil { screen.stateList.size == 5 && screen.groupList.size == 3 }
        screen.type(
            R.id.etFirstName to "Kiran", R.id.etLastName to "Rao", R.id.etMobile to mobile, R.id.etEmail to "kiran@example.com",
            R.id.etAge to "31", R.id.etCompany to "Rao Telecom", R.id.etCity to "Mysuru", R.id.etAddress to "2 Market Road",
            R.id.etPANNumber to "ABCDE1234F", R.id.etNameOnPAN to "KIRAN RAO", R.id.etUserId to "kiran", R.id.etPassword to "kiran123"
        )
        screen.pick(R.id.etGender, "Male")
        screen.pick(R.id.etState, "Karnataka")
        screen.pick(R.id.etGroup, "Gold")
        return screen
    }

    @Test
    fun addsAMemberUnderTheSignedInOne() {
        val screen = form("9123456780")
        screen.view<android.view.View>(R.id.btnProceed).performClick()
        idleUntil { dialogMessage()?.contains("added") == true }
        // The new member id is generated by the server, so only its leading M is checked.
        assertTrue(dialogMessage()!!.startsWith("Retailer Kiran Rao added with member id M"))
        val m = member("kiran")
        // The new member's parent is M1002, the distributor who is signed in.
        assertEquals("M1002", m["parent"].asString)
        assertEquals("Karnataka", m["state"].asString)
        assertEquals("Gold", m["group"].asString)
        assertEquals("kiran123", m["password"].asString)
        closeAlert()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // its new id is its own: Manage Members' balance action shows the new member's empty wallet
        val list = launch(ManageMemberActivity::class.java)
        // Three members now: the distributor's two earlier members plus the new one.
        idleUntil { list.members.size == 3 }
        list.row("Kiran Rao").performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvBalance).performClick()
        // The balance dialog fills in after the wallet loads, so the test waits for the text
        // rather than reading it at once.
        idleUntil { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvBalance)?.text == "₹ 0.00" }
    }

    @Test
    fun missingOrWrongFieldsShowTheirErrorAndSendNothing() {
        // A mobile number starting with 5 fails the 6 to 9 rule on the client.
        val screen = form("5123456780")
        // The member count is taken before submitting, so the last assert proves that neither
        // invalid tap stored anything.
        val count = server.state.list("members").size()
        screen.view<android.view.View>(R.id.btnProceed).performClick()
        assertEquals("Number should start with 6, 7, 8 or 9", screen.view<TextInputLayout>(R.id.tilMobile).error)
        // Fixing the mobile and clearing the city shows that the next error is checked on the
        // following tap.
        screen.type(R.id.etMobile to "9123456780", R.id.etCity to "")
        screen.view<android.view.View>(R.id.btnProceed).performClick()
        assertEquals("Please enter city", screen.view<TextInputLayout>(R.id.tilCity).error)
        settle()
        assertNull(dialogMessage())
        assertEquals(count, server.state.list("members").size())
    }

    @Test
    fun aRefusalKeepsTheForm() {
        // 9876543210 already belongs to an existing member, so the server refuses the form.
        val screen = form("9876543210")
        screen.view<android.view.View>(R.id.btnProceed).performClick()
        idleUntil { dialogMessage() == "Mobile number is already registered" }
        closeAlert()
        // After a refusal the alert closes, but the screen stays open with every typed value kept.
        assertFalse(screen.isFinishing)
        assertEquals("Kiran", screen.view<android.widget.TextView>(R.id.etFirstName).text.toString())
    }
}
