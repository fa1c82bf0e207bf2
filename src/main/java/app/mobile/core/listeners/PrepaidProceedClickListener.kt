/*
 * Checks the prepaid form on PrepaidActivity before the confirmation dialog opens.
 */
package app.mobile.core.listeners

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.activities.PrepaidActivity
import com.weldero.android.utils.hideKeyboard

/** Copies number and amount, checks the form (first failure only, on its field) and opens the confirmation dialog. */
class PrepaidProceedClickListener(private val activity: PrepaidActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.run {
            hideKeyboard(this)
            // Both are re-read: the dialog's Cancel clears them but leaves the fields filled.
            phoneNumber = findViewById<TextInputEditText>(R.id.etNumber).text.toString()
            amount = findViewById<TextInputEditText>(R.id.etAmount).text.toString()
            when {
                phoneNumber.isEmpty() -> findViewById<TextInputLayout>(R.id.tilNumber).error = "Please enter mobile number"
                // The number must be exactly ten digits starting with 6 to 9. "9876543210" passes,
                // while "5876543210" and the nine-digit "987654321" both get the invalid message.
                !phoneNumber.matches(Regex("[6-9][0-9]{9}")) -> findViewById<TextInputLayout>(R.id.tilNumber).error = "Please enter valid mobile number"
                // operator is not read from any field here; the operator selection must already
                // have set it.
                operator.isEmpty() -> findViewById<TextInputLayout>(R.id.tilOperator).error = "Please select operator"
                amount.isEmpty() -> findViewById<TextInputLayout>(R.id.tilAmount).error = "Please enter amount"
                else -> showStatusDialog(1, "")
            }
        }
    }
}
