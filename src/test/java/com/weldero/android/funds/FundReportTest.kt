/*
 * Checks the fund request report. The test opens each listed request and reads the bottom sheet
 * that appears. It checks the status text, its colour and its heading. It then adds a pending
 * request on the server, pulls to refresh, and checks that the new request leads the list.
 */
package com.weldero.android.funds

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.weldero.android.R
import com.weldero.android.activities.FundReportActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class FundReportTest : FundsTest() {
    @Test
    fun listsTheRequestsAndShowsOneColouredByItsStatus() {
        val screen = open(FundReportActivity::class.java)
        idleUntil { screen.reports.size == 2 }
        // Taps a row and reads the same bottom sheet the screen reuses. The colour is compared as
        // a resolved value, so a status must map to exactly this colour resource.
        fun show(row: Int, status: String, heading: String, colour: Int) {
            screen.rows(R.id.rvList)[row].performClick()
            val tvStatus = screen.bottomSheetView.findViewById<TextView>(R.id.tvStatus)
            assertEquals(status, tvStatus.text)
            assertEquals(ContextCompat.getColor(screen, colour), tvStatus.currentTextColor)
            assertEquals(heading, screen.bottomSheetView.findViewById<TextView>(R.id.tvHeading2).text)
        }
        show(0, "Declined", "Your request was declined", R.color.colorRed)
        show(1, "Approved", "Your request was approved", R.color.colorLightGreen)
        // The new request belongs to M1003, the signed-in retailer, so a refresh has to include
        // it.
        server.state.list("fundRequests").add(JsonObject().apply {
            addProperty("memberId", "M1003"); addProperty("ReceiptID", 803); addProperty("Status", "Pending"); addProperty("Amount", 700.0)
        })
        screen.pullToRefresh()
        idleUntil { screen.reports.size == 3 }
        // After the refresh the added pending request sits at row 0, ahead of the two earlier
        // ones.
        show(0, "Pending", "Your request is pending", R.color.colorBlue)
        assertEquals("700.00", screen.bottomSheetView.findViewById<TextView>(R.id.tvAmount).text)
    }
}
