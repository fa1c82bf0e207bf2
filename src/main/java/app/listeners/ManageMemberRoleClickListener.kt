/*
 * Role picker click handler: the clicked view's Int tag indexes the list, the choice sets the
 * activity's role and its role field, and then the bottom sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.ManageMemberActivity
import com.weldero.android.models.KeyValue
import com.google.android.material.bottomsheet.BottomSheetDialog

class ManageMemberRoleClickListener(
    private val list: List<KeyValue>,
    private val activity: ManageMemberActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val pos = view.tag as Int
        val state = list[pos]
        // A value of "0" clears both the role and the field; otherwise spaces are dropped from the
        // role, so "Sub Admin" becomes "SubAdmin", while the field keeps the spaced text.
        if (state.value == "0") {
            activity.role = ""
            activity.findViewById<AutoCompleteTextView>(R.id.etRole).setText("")
        } else {
            activity.role = state.text.replace(" ", "")
            activity.findViewById<AutoCompleteTextView>(R.id.etRole).setText(state.text)
        }
        bottomSheet.dismiss()
    }
}
