/*
 * Click handler for a group row in a bottom sheet. The row's Int tag indexes groupList, the chosen
 * text is stored in nameOnPan and shown in etGroup, and then the sheet is dismissed.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.AddMemberActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class GroupSelectListener(private val activity: AddMemberActivity, private val bottomSheetDialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            nameOnPan = groupList[view.tag as Int].text
            findViewById<AutoCompleteTextView>(R.id.etGroup).setText(nameOnPan)
            bottomSheetDialog.dismiss()
        }
    }
}
