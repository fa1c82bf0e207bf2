/*
 * Handles picking a service. The tapped row's tag indexes activity.services, and its name fills
 * etService before the sheet closes. filteredOperators is then rebuilt from the operators with a
 * matching serviceID, sorted by OperatorNameComparator2, and the operator field is cleared.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.ECommActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class ServiceClickListener(
    private val activity: ECommActivity,
    private val bottomSheetService: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val service = activity.services[v?.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etService).setText(service.serviceName)
        bottomSheetService.dismiss()
        val filteredList = activity.operators.filter { it.serviceID == service.serviceID }
        activity.filteredOperators.clear()
        activity.filteredOperators.addAll(
            filteredList.sortedWith(OperatorNameComparator2())
        )
        // notify the adapter that its data changed
        activity.operatorAdapter.notifyDataSetChanged()
        // Clearing etOperator drops an operator chosen under the previous service.
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText("")
    }
}
