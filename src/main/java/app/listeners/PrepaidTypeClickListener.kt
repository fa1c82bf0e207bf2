/*
 * Handles a type choice in a bottom sheet. It stores the type at the row tag's index in typeList,
 * loads plans when it can, shows the type and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.PrepaidPlansActivity
import com.weldero.android.utils.typeList
import com.google.android.material.bottomsheet.BottomSheetDialog

class PrepaidTypeClickListener(private val activity: PrepaidPlansActivity,private val dialog: BottomSheetDialog):
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.type = typeList.get(v?.tag as Int)
        // Plans load only when both zone and type are non-empty, so choosing a type before a zone
        // only records the type.
        if (activity.zone.length >0 && activity.type.length >0) {
            activity.loadPlans()
        }
        activity.findViewById<AutoCompleteTextView>(R.id.etType)
            .setText(activity.type)
        dialog.dismiss()
    }
}
