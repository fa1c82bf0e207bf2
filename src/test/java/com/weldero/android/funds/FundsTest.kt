/*
 * Gives the funds tests their shared steps. open signs in and launches a screen. The other helpers
 * type into fields, tap views, read texts, pick rows from a bottom sheet, close alerts and trigger
 * pull-to-refresh. Every RecyclerView read goes through rows, which first forces a layout so the
 * list has children to inspect. wallet reads balances directly from the fake server's state, so
 * tests can check money without going through any screen.
 */
package com.weldero.android.funds

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weldero.android.AppTest
import com.weldero.android.R
import org.robolectric.shadows.ShadowDialog

/** Steps shared by the wallet and funds tests. */
abstract class FundsTest : AppTest() {
    /** Signs in, then opens the screen as its dashboard tile does. */
    fun <T : Activity> open(cls: Class<T>, user: String = "retailer1", role: String = "Retailer", intent: Intent? = null): T {
        // Every user here is signed in with the same password, and the sign-in happens before
        // launch so the screen starts with a session.
        signIn(user, "pass123", role)
        return launch(cls, intent)
    }

    /**
     * Resolves the member by id and then reads that member's wallet from the server state.
     */
    fun wallet(id: String) = server.state.wallet(server.state.member(id))

    fun rows(rv: RecyclerView): List<View> {
        // Robolectric draws nothing, so measuring and laying out in a 1000 by 4000 box is what
        // makes the adapter bind rows. Only rows that fit in that height are returned.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun Activity.rows(id: Int) = rows(findViewById(id))

    /** Taps the row showing text in the bottom sheet that a tap on field opens. */
    fun Activity.pick(field: Int, text: String) {
        findViewById<View>(field).performClick()
        // The sheet is taken as the latest shown dialog, so it must be the one the field tap just
        // opened.
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvBottomSheet))
            .first { it.findViewById<TextView>(R.id.tvName).text == text }.performClick()
    }

    /**
     * The pairs are applied in the order given, and a later pair for the same id overwrites an
     * earlier one.
     */
    fun Activity.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun closeAlert() {
        // The alert is dismissed with its negative button, then 50 ms of settling lets any
        // follow-up work run.
        latestAlert()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle(50)
    }

    /** The pull-down gesture's effect: the layout's refresh listener runs. */
    fun Activity.pullToRefresh() {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reading it by
        // reflection and calling onRefresh runs the same code a real pull would, without
        // simulating the gesture.
        val swipe = findViewById<SwipeRefreshLayout>(R.id.swipe)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}
