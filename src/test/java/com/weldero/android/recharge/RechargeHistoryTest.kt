/*
 * Drives the recharge history screen against the three recharges in server state, waiting on the
 * activity's history list after every action. It covers the row text, filtering by status from a
 * bottom sheet, and searching by order id or number through the field's end icon. It fires
 * pull-to-refresh by calling SwipeRefreshLayout's private listener, then opens the details sheet,
 * where only a successful recharge offers a complaint that the server stores.
 */
package com.weldero.android.recharge

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.RechargeHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class RechargeHistoryTest : AppTest() {
    private fun open(): RechargeHistoryActivity {
        signIn()
        // Every test starts only once all three stored recharges are listed.
        return launch(RechargeHistoryActivity::class.java).also { a -> idleUntil { a.history.size == 3 } }
    }

    /**
     * Order ids in list order, so filters, searches and refreshes can be checked by one list
     * comparison.
     */
    private fun orders(a: RechargeHistoryActivity) = a.history.map { it.orderID }

    @Test
    fun listsRechargesAndFiltersByStatus() {
        val a = open()
        val first = rows(a.findViewById<RecyclerView>(R.id.rvList))[0]
        assertEquals("9912345678 319.00 vi Rollback", listOf(R.id.tvNumber, R.id.tvAmount, R.id.tvOperator, R.id.tvStatus).joinToString(" ") { first.text(it) })
        a.pick(R.id.etStatus, "Failure")
        idleUntil { orders(a) == listOf(902) }
    }

    @Test
    fun searchesByNumberOrOrderId() {
        val a = open()
        a.endIcon(R.id.tilNumber)
        // Searching with an empty field sends nothing and shows this error on the field.
        assertEquals("Enter Mobile Number or Order Id", a.error(R.id.tilNumber))
        // A short value like 903 is matched as an order id, while 7012345678 is matched as a
        // number and gives order 902.
        a.type(R.id.etNumber, "903")
        a.endIcon(R.id.tilNumber)
        idleUntil { orders(a) == listOf(903) }
        a.type(R.id.etNumber, "7012345678")
        a.endIcon(R.id.tilNumber)
        idleUntil { orders(a) == listOf(902) }
    }

    @Test
    fun pullToRefreshReloadsAndStopsSpinner() {
        val a = open()
        // Copies the first stored recharge under OrderID 905, so only a real reload can show it.
        // After the refresh it appears first, ahead of 903, 902 and 901.
        server.state.list("recharges").add(server.state.list("recharges")[0].deepCopy().apply { asJsonObject.addProperty("OrderID", 905) })
        val swipe = a.findViewById<SwipeRefreshLayout>(R.id.swipe)
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idleUntil { !swipe.isRefreshing }
        assertEquals(listOf(905, 903, 902, 901), orders(a))
    }

    @Test
    fun detailsSheetAndComplaintOnSuccess() {
        val a = open()
        val list = rows(a.findViewById<RecyclerView>(R.id.rvList))
        // The second row's sheet hides Complain, while the third row is order 901 with status
        // Success and shows it.
        list[1].performClick()
        assertEquals(View.GONE, a.layoutDetails.findViewById<View>(R.id.btnComplain).visibility)
        list[2].performClick()
        val d = a.layoutDetails
        assertEquals("901 Airtel TX901 Success", listOf(R.id.tvOrderId, R.id.tvProvider, R.id.tvTransactionId, R.id.tvStatus).joinToString(" ") { d.text(it) })
        d.findViewById<View>(R.id.btnComplain).performClick()
        idleUntil { d.text(R.id.tvMsg) == "Complaint registered for order 901" }
        // After the complaint the sheet marks it as made and open, and the server holds exactly
        // one complaint.
        assertEquals("Yes Open", d.text(R.id.tvISComplain) + " " + d.text(R.id.tvComplaintStatus))
        assertEquals(1, server.state.list("rechargeComplaints").size())
    }
}
