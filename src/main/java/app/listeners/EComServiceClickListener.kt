/*
 * Selects a service in the e-commerce report filters and rebuilds the operator choices to match.
 * The tapped service's ID narrows allOperators, and the result is sorted by name with an "All
 * Operator" entry put first. The operator field and operatorIndex are then reset so that no
 * operator picked earlier stays selected.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.EComReportActivity
import com.weldero.android.models.OperatorList
import com.google.android.material.bottomsheet.BottomSheetDialog

class EComServiceClickListener(
    private val activity: EComReportActivity,
    private val bottomSheet: BottomSheetDialog,
) : View.OnClickListener {
    /**
     * The view's tag must be an Int index into services. Any other tag throws
     * ClassCastException.
     */
    override fun onClick(v: View) {
        val service = activity.services[v.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etService)
            .setText(service.serviceName)
        activity.serviceIndex = service.serviceID
        bottomSheet.dismiss()

        // Service ID 0 keeps every operator
        val operatorsList = if (service.serviceID == 0) {
            activity.allOperators
        } else {
            // For example, service 3 keeps only the operators whose serviceID is 3.
            ArrayList(activity.allOperators.filter { it.serviceID == service.serviceID })
        }

        activity.operators.clear()
        activity.operators.addAll(operatorsList.sortedWith(OperatorNameComparator()))
        // The entry is inserted after sorting so it always sits at index 0, whatever the names
        // are.
        activity.operators.add(0, OperatorList(0, "All Operator", 0, 0))
        activity.operatorAdapter.notifyDataSetChanged()
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator)
            .setText("")
        activity.operatorIndex = EComReportActivity.NO_INDEX
    }
}
