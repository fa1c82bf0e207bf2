package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.EComReportActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class OperatorSelectListener(private val activity: EComReportActivity, private val bottomSheetDialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            // The tag indexes operators, so the position refers to the filtered list, not
            // the full one.
            val bean = operators[view.tag as Int]
            findViewById<AutoCompleteTextView>(R.id.etOperator).setText(bean.operatorName)
            // Stores the operator's ID rather than its list position.
            operatorIndex = bean.operatorID
            bottomSheetDialog.dismiss()
        }
    }
}
