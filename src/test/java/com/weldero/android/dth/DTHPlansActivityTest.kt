/*
 * Tests the DTH plans screen opened from the DTH form. The form starts it for a result. The test
 * launches that intent by hand, switches pack types, taps a plan and hands the result back to the
 * form. It checks that the plan list follows the chosen pack and that the tapped plan's amount
 * lands in the form.
 */
package com.weldero.android.dth

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DthPlansLoadHandler
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.DTHPlansActivity
import com.weldero.android.models.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class DTHPlansActivityTest : AppTest() {
    @Test
    fun plansFollowThePackTypeAndTheTappedOneFillsTheAmount() {
        val dth = openDth()
        dth.findViewById<TextView>(R.id.etNumber).setText("1012345678")
        pick(dth, R.id.etOperator, "Tata Sky")
        dth.findViewById<View>(R.id.tvPlans).performClick()
        // The plans screen is started for result, so its intent is taken from the DTH screen and
        // launched here. The same intent is reused when the result is delivered back.
        val open = shadowOf(dth).nextStartedActivityForResult
        val plans = launch(DTHPlansActivity::class.java, open.intent)
        assertEquals("Monthly Pack", plans.text(R.id.etPack))
        // The Monthly Pack is preselected and loads the plans 350 and 499.
        idleUntil { plans.plans.map { it.amount } == listOf("350", "499") }
        pick(plans, R.id.etPack, "Half Yearly Pack")
        // The Half Yearly Pack returns no plans, so the no-data image shows. The Quarterly Pack
        // then lists 1020 and hides the image again.
        idleUntil { plans.findViewById<View>(R.id.ivNoData).visibility == View.VISIBLE }
        pick(plans, R.id.etPack, "Quarterly Pack")
        idleUntil { plans.plans.map { it.amount } == listOf("1020") }
        assertEquals(View.GONE, plans.findViewById<View>(R.id.ivNoData).visibility)
        // a refused load (signed in elsewhere) asks to sign in again and keeps the list
        DthPlansLoadHandler(plans).accept(BaseResponse(status = 0, isAppOut = true))
        assertTrue(dialogMessage()!!.startsWith("Duplicate Login"))
        assertEquals(listOf("1020"), plans.plans.map { it.amount })
        val rows = plans.findViewById<RecyclerView>(R.id.rvList)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        // The rows need a layout before the first one exists to be tapped. Tapping it finishes
        // with RESULT_OK and the plan in the result intent.
        rows.getChildAt(0).performClick()
        val result = shadowOf(plans)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Delivering that result to the DTH screen fills the amount with 1020.
        shadowOf(dth).receiveResult(open.intent, result.resultCode, result.resultIntent)
        assertEquals("1020", dth.text(R.id.etAmount))
    }
}
