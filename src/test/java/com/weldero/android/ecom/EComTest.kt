/*
 * Helpers shared by the e-commerce tests. open() signs retailer1 in and drains every intent that
 * sign-in queued, then launches the screen under test. The other helpers give a RecyclerView a
 * fixed layout so its rows exist, then read, pick, type and click through the views by id.
 */
package com.weldero.android.ecom

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.AppTest
import com.weldero.android.R
import org.robolectric.shadows.ShadowDialog

/** Steps shared by the e-commerce tests. */
abstract class EComTest : AppTest() {
    /** Signs retailer1 in through the login screen, then opens the screen as its tile or caller does. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
        // These tests have no @Before, so the device id is set here before sign-in reads it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        signIn()
        // Drains every intent the sign-in started, so a later nextStarted() sees only starts made
        // by the screen under test.
        while (nextStarted() != null) continue
        return launch(cls, intent)
    }

    fun wallet() = server.state.wallet(server.state.member("retailer1"))

    fun rows(rv: RecyclerView): List<View> {
        // Exact 1000x4000 specs give the list a size, so it binds its rows before they are
        // counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /** The texts of the rows of the bottom sheet that a tap on field opens. */
    fun Activity.sheet(field: Int): List<TextView> {
        findViewById<View>(field).performClick()
        return rows(ShadowDialog.getLatestDialog().findViewById(R.id.rvBottomSheet)).map { it.findViewById(R.id.tvName) }
    }

    fun Activity.names(field: Int) = sheet(field).map { it.text.toString() }

    /**
     * Taps the first row whose text matches exactly; no match throws NoSuchElementException.
     */
    fun Activity.pick(field: Int, text: String) = sheet(field).first { it.text == text }.performClick()

    fun Activity.type(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Closes the newest alert with its negative button; the !! fails if no alert is showing.
     */
    fun closeAlert() = latestAlert()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
}
