/*
 * Applies the operator picked from a bottom-sheet list. It copies the operator's name and code
 * into the DTH screen, reveals the plans link and refreshes plan visibility, then shows the name
 * and closes the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.DTHActivity
import com.weldero.android.utils.*
import com.google.android.material.bottomsheet.BottomSheetDialog

class DTHOperatorClickListener(private val activity: DTHActivity,
                               private val bottomSheetDialog: BottomSheetDialog): View.OnClickListener {
    override fun onClick(v: View) {
        // v.tag must hold the Int index of this row in activity.operators.
        val operator = activity.operators[v.tag as Int]
        activity.operatorName = operator.operatorName
        activity.operatorCode = operator.opCode
        activity.findViewById<AppCompatTextView>(R.id.tvPlans).show()
        activity.updatePlansVisibility()
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText(activity.operatorName)
        bottomSheetDialog.dismiss()
    }
}
