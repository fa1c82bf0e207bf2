/*
 * Handles an operator lookup result for the DTH screen. When the record's status is 1, it turns
 * the returned operator code into the name used in the activity's operator list. If exactly one
 * entry matches, it stores that entry's name and code on the activity, shows the plans link,
 * refreshes plan visibility and fills the operator field.
 */
package app.listeners

import io.reactivex.functions.Consumer
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.DTHActivity
import com.weldero.android.models.OperatorInfo
import com.weldero.android.utils.show

class DthOperatorMatcher(private val activity: DTHActivity) : Consumer<OperatorInfo> {
    override fun accept(operatorInfo: OperatorInfo) {
        if (operatorInfo.records.status == 1) {
            // Map the looked-up operator code to its display name; only a single match is accepted
            val operator = activity.operators.singleOrNull {
                // Codes are compared lowercased, so "TATASKY" maps to "Tata Sky"; unlisted codes
                // pass through unchanged and are then matched ignoring case.
                val operatorName = when (operatorInfo.records.operator.lowercase()) {
                    "Airteldth".lowercase() -> "Airtel Digital"
                    "TataSky".lowercase() -> "Tata Sky"
                    "Videocon".lowercase() -> "Videocon D2H"
                    "Sundirect".lowercase() -> "Sun TV"
                    "Dishtv".lowercase() -> "Dish TV"
                    else -> operatorInfo.records.operator
                }
                it.operatorName.equals(operatorName, true)
            }

            // No match, or several matches, leaves the activity's selection unchanged.
            if (operator != null) {
                activity.operatorName = operator.operatorName
                activity.operatorCode = operator.opCode
                activity.findViewById<AppCompatTextView>(R.id.tvPlans).show()
                activity.updatePlansVisibility()
                activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText(activity.operatorName)
            }
        }
    }
}
