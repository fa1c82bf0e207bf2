/*
 * Handles a tap on a status row in a bottom sheet. It shows the entry's text in the status field,
 * stores the entry's numeric value in statusIndex and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.EComReportActivity
import com.weldero.android.utils.eComStatusList
import com.google.android.material.bottomsheet.BottomSheetDialog

class EComStatusClickListener(
    private val activity: EComReportActivity,
    private val statusDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            // The tag is an index into eComStatusList. statusIndex takes the entry's value, not
            // that index.
            val keyValue = eComStatusList[v.tag as Int]
            findViewById<AutoCompleteTextView>(R.id.etStatus).setText(keyValue.text)
            // The value, not the label, is what statusIndex carries forward.
            statusIndex = keyValue.value.toInt()
            statusDialog.dismiss()
        }
    }
}
