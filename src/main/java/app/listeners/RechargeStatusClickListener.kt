/*
 * Status filter click handler: the view's Int tag picks an entry from statusList, which is stored
 * on the activity and shown in the status field. The status is assigned before loadHistory(true)
 * runs, so that call can read the new value, and then the sheet is dismissed.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.RechargeHistoryActivity
import com.weldero.android.utils.statusList
import com.google.android.material.bottomsheet.BottomSheetDialog

class RechargeStatusClickListener(
    private val activity: RechargeHistoryActivity,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.status = statusList[view.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etStatus).setText(activity.status)
        activity.loadHistory(true)
        bottomSheetDialog.dismiss()
    }
}
