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
        // The chosen status string is stored in fromDate. The number field and toDate are cleared
        // before the reports are fetched again.
        activity.fromDate = list[view.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etStatus).setText(activity.fromDate)
        activity.findViewById<TextInputEditText>(R.id.etNumber).setText("")
        activity.toDate = ""
        activity.fetchReports()
        bottomSheet.dismiss()
    }
}
