/*
 * Prepaid operator picker click handler: the view's Int tag indexes the activity's operators list.
 * The entry's name and opCode are stored as operator and offerCode, updateOffersVisibility runs
 * only after both are set, the operator field is filled, and the sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.PrepaidActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class PrepaidOperatorClickListener(
    private val activity: PrepaidActivity,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val pos = view.tag as Int
        val operator = activity.operators[pos]
        activity.operator = operator.operatorName
        activity.offerCode = operator.opCode
        activity.updateOffersVisibility()
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator)
            .setText(activity.operator)
        bottomSheetDialog.dismiss()
    }
}
