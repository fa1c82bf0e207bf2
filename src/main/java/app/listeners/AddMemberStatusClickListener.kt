/*
 * Handles a tap on one status option in a bottom sheet. It stores the chosen status, shows it in
 * the status field and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.AddMemberActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.ArrayList

class AddMemberStatusClickListener(
    private val activity: AddMemberActivity, private val statusList: ArrayList<String>,
    private val bottomSheetStatus: BottomSheetDialog
): View.OnClickListener {
    override fun onClick(v: View) {
        // The tapped view's tag must be an Int index into statusList; a missing tag or an
        // out-of-range index throws.
        activity.childMemberId =
            statusList[v.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etStatus).setText(activity.childMemberId)
        bottomSheetStatus.dismiss()
    }
}
