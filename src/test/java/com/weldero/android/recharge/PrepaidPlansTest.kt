/*
 * Drives the prepaid plans screen by launching PrepaidPlansActivity with operator, number and
 * best-offer extras after signing in. Each test then waits on the activity's plans list before
 * checking rows, the result handed back, or the zone sent in the recorded getPrepaidPlans server
 * call. In normal mode the plans only load after a zone and a type are picked from bottom sheets.
 * In best-offer mode they load straight away.
 */
package com.weldero.android.recharge

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.PrepaidPlansActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PrepaidPlansTest : AppTest() {
    /**
     * The number is fixed here, so only the operator and the BestOffer flag differ between tests.
     */
    private fun open(operator: String, bestOffer: Boolean): PrepaidPlansActivity {
        signIn()
        return launch(PrepaidPlansActivity::class.java, Intent(app, PrepaidPlansActivity::class.java)
            .putExtra("Operator", operator).putExtra("Number", "9876543210").putExtra("BestOffer", bestOffer))
    }

    @Test
    fun zoneAndTypeShowPlansAndTapReturnsAmount() {
        val a = open("Airtel", false)
        a.pick(R.id.etZone, "Delhi NCR")
        a.pick(R.id.etType, "Unlimited")
        // Loading is asynchronous, so the test waits for the count. The server data gives two
        // plans for Delhi NCR and Unlimited, and one for Top up.
        idleUntil { a.plans.size == 2 }
        val plans = rows(a.findViewById<RecyclerView>(R.id.rvList))
        assertEquals("₹ 719.00", plans[1].text(R.id.tvAmount))
        a.pick(R.id.etType, "Top up")
        idleUntil { a.plans.size == 1 }
        // The list shows amounts as "₹ 719.00", but tapping a row returns the bare amount string,
        // "100" here, with RESULT_OK and then finishes.
        rows(a.findViewById<RecyclerView>(R.id.rvList))[0].performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("100", shadowOf(a).resultIntent.getStringExtra("Amount"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun bestOfferModeLoadsAtOnce() {
        val a = open("Jio", true)
        // With BestOffer the zone and type card is hidden and no pick is made, yet the server call
        // still carries zone Delhi NCR.
        assertEquals(View.GONE, a.findViewById<View>(R.id.card).visibility)
        idleUntil { a.plans.size == 1 }
        assertEquals("155", a.plans[0].amount)
        assertEquals("Delhi NCR", server.calls.last { it.call == "getPrepaidPlans" }.get("zone"))
    }
}
