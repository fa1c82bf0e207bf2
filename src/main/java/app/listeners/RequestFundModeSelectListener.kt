/*
 * Handles a tap on a payment-mode row. The chosen entry from paymentModeOptions is stored in
 * activity.bankId and shown in the payment-mode field, then the sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.RequestFundActivity
import com.weldero.android.utils.paymentModeOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout

class RequestFundModeSelectListener(private val activity: RequestFundActivity,private val dialog: BottomSheetDialog):
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The tag is the Int index into paymentModeOptions; the chosen mode string itself becomes bankId.
        activity.bankId = paymentModeOptions.get(v?.tag as Int)
        activity.findViewById<AutoCompleteTextView>(R.id.etPaymentMode)
            .setText(activity.bankId)
        // Clears any earlier validation error on the payment-mode field once a mode is picked.
        activity.findViewById<TextInputLayout>(R.id.tilPaymentMode)
            .setErrorEnabled(false)
        // Nothing is sent here. RequestFundPlaceOrderClickListener later checks that bankId is not
        // empty.
        dialog.dismiss()
    }
}
