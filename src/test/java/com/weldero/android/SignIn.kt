/*
 * Drives the real login screen. fill types the credentials and taps the role row in the bottom
 * sheet that the role field opens; through launches LoginActivity, runs fill, taps the sign-in
 * button and waits until MainActivity is started.
 */
package com.weldero.android

import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.weldero.android.activities.LoginActivity
import com.weldero.android.activities.MainActivity
import org.robolectric.shadows.ShadowDialog

/** Fills the login form, picks the role from its sheet and signs in; returns the intent of the dashboard. */
object SignIn {
    fun fill(login: LoginActivity, userId: String, password: String, role: String) {
        login.findViewById<TextInputEditText>(R.id.etUser).setText(userId)
        login.findViewById<TextInputEditText>(R.id.etPass).setText(password)
        login.findViewById<AutoCompleteTextView>(R.id.etRole).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val rows = sheet.findViewById<RecyclerView>(R.id.rvBottomSheet)
        // Under Robolectric the sheet's list has no size until measured and laid out, and only
        // laid-out rows exist as children.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 4000)
        // Spaces are removed from the row text before comparing, so the row "Master Distributor"
        // is matched by the role "MasterDistributor"; first throws if no row matches.
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName).text.toString().replace(" ", "") == role }
        row.performClick()
    }

    fun through(test: AppTest, userId: String, password: String, role: String): Intent {
        val login = test.launch(LoginActivity::class.java)
        fill(login, userId, password, role)
        login.findViewById<FloatingActionButton>(R.id.fabLogin).performClick()
        var next: Intent? = null
        // Each poll takes the next started intent, so earlier ones are used up until
        // MainActivity's appears; on timeout idleUntil throws before next! is reached.
        test.idleUntil { next = test.nextStarted(); next?.component?.className == MainActivity::class.java.name }
        return next!!
    }
}
