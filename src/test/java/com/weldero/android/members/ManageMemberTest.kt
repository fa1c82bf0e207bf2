/*
 * Checks the Manage Members list. It tests listing the downline and filtering it by role, and the
 * empty-state image. It also tests that a token changed on the server ends the session. Tapping a
 * member row opens an action dialog. The action helper then taps one of its views: tvView opens
 * the member's form to edit and save, tvTransfer starts FundTransferActivity with that member, and
 * tvBalance shows the member's wallet.
 */
package com.weldero.android.members

import android.view.View
import android.widget.TextView
import com.weldero.android.R
import com.weldero.android.activities.AddMemberActivity
import com.weldero.android.activities.FundTransferActivity
import com.weldero.android.activities.ManageMemberActivity
import com.weldero.android.models.MemberReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ManageMemberTest : MembersTest() {
    /**
     * Opens the action dialog for the row whose name contains member, then taps one action in it.
     */
    private fun ManageMemberActivity.action(member: String, action: Int) {
        row(member).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(action).performClick()
    }

    @Test
    fun listsTheDownlineAndFiltersByRole() {
        // master1 sees three members in its downline, and the role filter later narrows them to
        // two.
        val screen = open(ManageMemberActivity::class.java, "master1", "MasterDistributor")
        idleUntil { screen.members.size == 3 }
        assertEquals(View.GONE, screen.view<View>(R.id.ivNoData).visibility)
        screen.pick(R.id.etRole, "Retailer")
        // Picking a role alone changes nothing; the list reloads only when search is tapped.
        screen.view<View>(R.id.btnSearch).performClick()
        idleUntil { screen.members.size == 2 }
        assertEquals(listOf("Ravi Kumar", "Neha Singh"), screen.members.map { it.name })
        assertEquals("Retailer", screen.members[0].post)
    }

    @Test
    fun anEmptyDownlineShowsTheEmptyImage() {
        // retailer1 has no downline, so the list stays empty and the image shows.
        val screen = open(ManageMemberActivity::class.java, "retailer1", "Retailer")
        idleUntil { screen.view<View>(R.id.ivNoData).visibility == View.VISIBLE }
        assertEquals(0, screen.members.size)
    }

    @Test
    fun aSignInElsewhereEndsTheSession() {
        val screen = open(ManageMemberActivity::class.java)
        idleUntil { screen.members.size == 2 }
        // Giving distributor1 a different token on the server makes the next request from the
        // screen fail as a login elsewhere.
        member("distributor1").addProperty("token", "elsewhere")
        screen.view<View>(R.id.btnSearch).performClick()
        // On that failure the list is cleared, the empty image shows, and a Duplicate Login dialog
        // appears.
        idleUntil { screen.members.isEmpty() }
        assertEquals(View.VISIBLE, screen.view<View>(R.id.ivNoData).visibility)
        assertTrue(dialogMessage()!!.startsWith("Duplicate Login"))
    }

    @Test
    fun viewOpensTheFilledFormAndSavesTheUpdate() {
        val screen = open(ManageMemberActivity::class.java)
        idleUntil { screen.members.size == 2 }
        screen.action("Ravi Kumar", R.id.tvView)
        // The view action only starts an intent, so the form is launched by hand from the intent
        // that was recorded.
        val form = launch(AddMemberActivity::class.java, nextStarted()!!)
        assertEquals("Ravi", form.view<TextView>(R.id.etFirstName).text.toString())
        assertEquals("Kumar", form.view<TextView>(R.id.etLastName).text.toString())
        assertEquals("9876543210", form.view<TextView>(R.id.etMobile).text.toString())
        assertEquals("Active", form.view<TextView>(R.id.etStatus).text.toString())
        // The form is already filled from the member before the states arrive, but picking a state
        // has to wait for the list.
        idleUntil { form.stateList.isNotEmpty() }
        form.type(R.id.etCompany to "Ravi Mobiles", R.id.etCity to "Delhi", R.id.etAddress to "5 Ring Road")
        form.pick(R.id.etGender, "Male")
        form.pick(R.id.etState, "Delhi")
        form.pick(R.id.etStatus, "Deactivate")
        form.view<View>(R.id.btnProceed).performClick()
        idleUntil { dialogMessage() == "Member M1003 updated" }
        // Choosing Deactivate in the form is stored on the server as status Inactive.
        assertEquals("Inactive", member("M1003")["status"].asString)
        assertEquals("Ravi Mobiles", member("M1003")["company"].asString)
    }

    @Test
    fun transferOpensTheFundTransferScreenWithTheMember() {
        val screen = open(ManageMemberActivity::class.java)
        idleUntil { screen.members.size == 2 }
        screen.action("Neha Singh", R.id.tvTransfer)
        val intent = nextStarted()!!
        assertEquals(FundTransferActivity::class.java.name, intent.className)
        // The member travels as a serializable extra keyed by the MemberReport class name, the
        // same key FundTransferTest uses.
        assertEquals("M1004", (intent.getSerializableExtra(MemberReport::class.java.name) as MemberReport).memID)
    }

    @Test
    fun balanceShowsTheMembersWallet() {
        val screen = open(ManageMemberActivity::class.java)
        idleUntil { screen.members.size == 2 }
        screen.action("Ravi Kumar", R.id.tvBalance)
        // Ravi Kumar is M1003, whose wallet holds 5000.
        idleUntil { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvBalance)?.text == "₹ 5000.00" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ivClose).performClick()
        // The close icon dismisses the balance dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)
    }
}
