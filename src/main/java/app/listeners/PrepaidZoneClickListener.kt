/*
 * Applies a zone tapped in a bottom sheet. It stores the zone, loads plans once both zone and type
 * are set, then shows the zone and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.PrepaidPlansActivity
import com.weldero.android.utils.*
import com.google.android.material.bottomsheet.BottomSheetDialog

class PrepaidZoneClickListener(
    private val activity: PrepaidPlansActivity,
    private val bottomSheetDialog: BottomSheetDialog
): View.OnClickListener {
    override fun onClick(v: View) {
        // The tapped view's tag must be an Int index into zoneList.
        activity.zone =
            zoneList[v.tag as Int]
        // If type is still empty, picking a zone only fills the field and plans are not loaded
        // yet.
        if (activity.zone.isNotEmpty() && activity.type.isNotEmpty())
            activity.loadPlans()
        activity.findViewById<AutoCompleteTextView>(R.id.etZone).setText(activity.zone)
        bottomSheetDialog.dismiss()
    }
}
