/*
 * Picks a state from a bottom-sheet list: the tapped row's Int tag indexes stateList, the chosen
 * item fills the state field, and the sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.AddMemberActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddMemberStateClickListener(
    private val activity: AddMemberActivity,
    private val bottomSheet: BottomSheetDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = activity.stateList[v.tag as Int]
        // The item's text goes to sponsorId and its value to address, and the field then shows
        // sponsorId.
        activity.sponsorId = item.text
        activity.address = item.value
        activity.findViewById<AutoCompleteTextView>(R.id.etState)
            .setText(activity.sponsorId)
        bottomSheet.dismiss()
    }
}
