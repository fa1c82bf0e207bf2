/*
 * Handles the choice of a state from the registration bottom sheet. It stores the state's text and
 * id on the activity, shows the text in the state field, and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.RegisterActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class RegisterStateClickListener(
    private val activity: RegisterActivity,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // view.tag must be an Int index into activity.stateList. The entry's text is for display,
        // and its value is kept as stateId.
        val state = activity.stateList[view.tag as Int]
        activity.state = state.text
        activity.stateId = state.value
        activity.findViewById<AutoCompleteTextView>(R.id.etState).setText(activity.state)
        bottomSheet.dismiss()
    }
}
