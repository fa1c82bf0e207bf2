/*
 * Handles a tap on a role row in a bottom sheet. It saves the role's value in AppPreferences,
 * keeps its label in role, fills the role field and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.LoginActivity
import com.weldero.android.models.KeyValue
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dialog.ApiConstants
import app.prefs.AppPreferences

class LoginRoleClickListener(
    private val list: List<KeyValue>, private val activity: LoginActivity, private val roleDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            val role = list[v.tag as Int]
            // The pair is ("ROLE", value). It is written only when the value is non-blank, so a
            // blank value leaves any stored role untouched.
            ApiConstants.run { "ROLE" to role.value }.apply { if (second.isNotBlank()) AppPreferences[first] = second }
            // Spaces are removed, so "Super Admin" becomes "SuperAdmin".
            this.role = role.text.replace(" ", "")
            findViewById<AutoCompleteTextView>(R.id.etRole).setText(role.text)
            roleDialog.dismiss()
        }
    }
}
