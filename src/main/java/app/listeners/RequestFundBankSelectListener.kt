/*
 * Handles a tap on a bank row in the bank sheet. The row's tag picks an account text, which fills
 * the bank field and is looked up in bankList to get requestTo. Then the sheet closes and the
 * order is placed straight away.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.RequestFundActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout

class RequestFundBankSelectListener(
    private val activity: RequestFundActivity,
    private val bottomSheetDialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The tag must hold an Int index into activity.requestToList.
        activity.accountNo = activity.requestToList[view.tag as Int]
        // The field shows the same account text that the lookup below matches against.
        activity.findViewById<AutoCompleteTextView>(R.id.etBank)
            .setText(activity.accountNo)
        // single throws unless exactly one bankList entry has this text, so account texts must be
        // unique there.
        activity.requestTo = activity.bankList.single { it.text == activity.accountNo }.value
        // Turning error display off clears a "Please select bank" message left by an earlier
        // attempt.
        activity.findViewById<TextInputLayout>(R.id.tilBank).isErrorEnabled = false
        bottomSheetDialog.dismiss()
        // The order is placed right after selection, once requestTo is set and the bank error is
        // cleared.
        activity.placeOrder()
    }
}
