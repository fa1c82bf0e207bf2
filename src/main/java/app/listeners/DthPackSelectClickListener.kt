/*
 * Handles a pack choice in a bottom sheet. It stores the pack type at the row tag's index in
 * dthPackTypes, shows it in the pack field, fetches plans and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.DTHPlansActivity
import com.weldero.android.utils.dthPackTypes
import com.google.android.material.bottomsheet.BottomSheetDialog

class DthPackSelectClickListener(private val activity: DTHPlansActivity,private val dialog: BottomSheetDialog):
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The view's tag must be the Int index into dthPackTypes.
        activity.packType = dthPackTypes.get(v?.tag as Int)
        activity.findViewById<AutoCompleteTextView>(R.id.etPack)
            .setText(activity.packType)
        // packType is set above, before this call, so the plans are fetched for the newly chosen
        // pack.
        activity.fetchPlans()
        dialog.dismiss()
    }
}
