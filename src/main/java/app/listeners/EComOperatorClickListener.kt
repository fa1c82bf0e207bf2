/*
 * Selects an operator from a bottom-sheet list: the tapped row's Int tag indexes
 * filteredOperators, the choice becomes selectedOperator, its name fills the operator field, and
 * the sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.ECommActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class EComOperatorClickListener(
    private val activity: ECommActivity,
    private val bottomSheet: BottomSheetDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.selectedOperator = activity.filteredOperators[v.tag as Int]
        val text = activity.findViewById<AutoCompleteTextView>(R.id.etOperator)
        text.setText(activity.selectedOperator?.operatorName)
        bottomSheet.dismiss()
    }
}
