/*
 * Shared steps for the member screen tests: sign in as a distributor by default, force a
 * RecyclerView to lay out its rows, type into fields, pick sheet rows, and find list rows by name.
 * member reads a member straight from the fake server's state and fails the test if no such member
 * exists.
 */
package com.weldero.android.members

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.AppTest
import com.weldero.android.R
import org.robolectric.shadows.ShadowDialog

/** Steps on the member screens: sign in, type into fields, pick from sheets, tap list rows. */
abstract class MembersTest : AppTest() {
    /**
     * distributor1 is the default because most member screens are used from a distributor's
     * account.
     */
    fun <T : Activity> open(cls: Class<T>, user: String = "distributor1", role: String = "Distributor"): T {
        signIn(user, "pass123", role)
        return launch(cls)
    }

    fun rows(rv: RecyclerView): List<View> {
        // Without a measure and a layout pass under Robolectric, the RecyclerView has no child
        // views, and only rows within 4000 px are returned.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun Activity.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> view<TextView>(id).setText(text) }

    /** Taps a picker field and the sheet row showing [text]. */
    fun Activity.pick(field: Int, text: String) {
        view<View>(field).performClick()
        rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvBottomSheet))
            .first { it.findViewById<TextView>(R.id.tvName).text == text }.performClick()
    }

    /**
     * Matching uses contains, so a row whose name text holds more than the full name still counts,
     * and the first such row wins.
     */
    fun Activity.row(text: String) =
        rows(view(R.id.rvList)).first { it.findViewById<TextView>(R.id.tvName).text.contains(text) }

    fun closeAlert() {
        // Closes the latest alert with its negative button, then lets 50 ms of queued work run.
        latestAlert()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        settle(50)
    }

    fun member(id: String) = server.state.member(id)!!

    /**
     * Reads the target class of an explicit intent, and fails on one without a component.
     */
    val Intent.className get() = component!!.className
}
