/*
 * Postpaid operator picker click handler: the clicked view's Int tag indexes the activity's
 * operators list. That entry's name and opCode are stored on the activity as operator and
 * operatorCode, the name is written into the operator field, and the bottom sheet is dismissed.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.PostpaidActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class PostpaidOperatorClickListener(
    private val activity: PostpaidActivity,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        val pos = view.tag as Int
        val operator = activity.operators[pos]
        activity.operator = operator.operatorName
        activity.operatorCode = operator.opCode
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator)
            .setText(activity.operator)
        bottomSheetDialog.dismiss()
    }
}
