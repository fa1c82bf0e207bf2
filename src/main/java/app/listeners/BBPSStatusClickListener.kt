package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.BBPSReportActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

class BBPSStatusClickListener(
    private val activity: BBPSReportActivity,
    private val list: List<String>,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The chosen status string is stored in statusFilter. The number field and consumerNumber are cleared
        // before the reports are fetched again.
        activity.statusFilter = list[view.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etStatus).setText(activity.statusFilter)
        activity.findViewById<TextInputEditText>(R.id.etNumber).setText("")
        activity.consumerNumber = ""
        activity.fetchReports()
        bottomSheet.dismiss()
    }
}
