/*
 * Handles an operator-lookup result from an Rx stream. On status 1 it stores the circle and maps
 * the reported operator to the app's naming. If operators holds a match, it selects that operator,
 * setting operator, offerCode, the offers visibility and the operator field.
 */
package app.listeners

import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.PrepaidActivity
import com.weldero.android.models.OperatorInfo
import io.reactivex.functions.Consumer

class PrepaidOperatorCallback(private val activity: PrepaidActivity) : Consumer<Any> {
    override fun accept(it: Any) {
        activity.run {
            // The lookup chain has no doFinally, so the spinner comes down here.
            hideProgress()
            val operatorInfo = it as OperatorInfo
            if (operatorInfo.records.status == 1) {
                circle = operatorInfo.records.circle
                // For example, "Vodafone" or "IDEA" map to "vi", "BSNL" maps to "BSNL Validity",
                // and any other name passes through unchanged.
                val operator = when (operatorInfo.records.operator.lowercase()) {
                    "idea", "vodafone" -> "vi"

                    "bsnl" -> "BSNL Validity"

                    else -> operatorInfo.records.operator
                }
                // The match ignores case. With no match, nothing below runs, but circle is already
                // set.
                operators.firstOrNull { op -> op.operatorName.equals(operator, true) }?.run {
                    // Inside run, operatorName is the matched entry's name, so the activity's
                    // property needs qualifying.
                    activity.operator = operatorName
                    offerCode = opCode
                    updateOffersVisibility()
                    findViewById<AutoCompleteTextView>(R.id.etOperator).setText(activity.operator)
                }
            }
        }
    }
}
