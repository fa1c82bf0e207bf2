/*
 * Handles the choice of a payer from the fund request bottom sheet. It stores the choice as the
 * payment mode and shows it in the request-to field. It then resets the fields that depend on the
 * choice, closes the sheet and calls placeOrder.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.weldero.android.R
import com.weldero.android.activities.RequestFundActivity
import com.weldero.android.utils.hide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import android.widget.AutoCompleteTextView

class RequestFundPayerClickListener(
    private val activity: RequestFundActivity,
    private val list: List<String>,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Spaces are removed only from the stored mode. For example, "Bank Transfer" is kept as
        // "BankTransfer", while the field shows the text unchanged.
        val item = list[view.tag as Int].replace(" ", "")
        activity.paymentMode = item
        activity.findViewById<AutoCompleteTextView>(R.id.etRequestTo).setText(list[view.tag as Int])
        activity.findViewById<TextInputLayout>(R.id.tilRequestTo).isErrorEnabled = false
        // The payment mode field, bank field, requestTo and accountNo are cleared, so values
        // chosen for an earlier payer do not carry over.
        activity.findViewById<AutoCompleteTextView>(R.id.etPaymentMode).setText("")
        activity.findViewById<AutoCompleteTextView>(R.id.etBank).setText("")
        activity.findViewById<AppCompatImageView>(R.id.ivInfo).hide()
        activity.requestTo = ""
        activity.accountNo = ""
        activity.findViewById<AppCompatImageView>(R.id.ivInfo).hide()
        bottomSheet.dismiss()
        // placeOrder runs after the reset, so it sees the new paymentMode with the other values
        // empty.
        activity.placeOrder()
    }
}
