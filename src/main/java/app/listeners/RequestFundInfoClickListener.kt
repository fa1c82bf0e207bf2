/*
 * Copies the name, branch and account number of activity.bank into the three text views of the
 * bank details layout, then shows the sheet that holds it.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.RequestFundActivity

/**
 * Shows the chosen bank's details (name, branch, account number) in the bank details sheet.
 */
class RequestFundInfoClickListener(private val activity: RequestFundActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The views are rewritten on every tap, so the sheet reflects a bank chosen since it was
        // last shown.
        activity.bankDetailsView.findViewById<AppCompatTextView>(R.id.tvBankName).text = activity.bank.bankName
        activity.bankDetailsView.findViewById<AppCompatTextView>(R.id.tvBankBranch).text = activity.bank.branchAddress
        activity.bankDetailsView.findViewById<AppCompatTextView>(R.id.tvAccountNo).text = activity.bank.accountNo
        activity.bankDetailsSheet.show()
    }
}
