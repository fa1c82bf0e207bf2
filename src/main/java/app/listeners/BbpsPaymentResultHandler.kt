/*
 * Handles a bill-payment response for the BBPS screen. On status 1 it fills a bottom sheet with
 * the transaction details, shows it, and then resets the form; any other status shows the
 * response's result text in an alert. The status word picks the colour and message: Success is
 * green, Failure or Rollback is red, and anything else is blue and treated as still processing.
 * After a success the category and biller fields, the custom views and the bill details are
 * cleared, and billFetched is set to false so the next action starts by fetching a bill.
 */
package app.listeners

import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.BBPSActivity
import com.weldero.android.models.PayBillResponse
import com.weldero.android.utils.hide
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.resolveColor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import io.reactivex.functions.Consumer

class BbpsPaymentResultHandler(private val activity: BBPSActivity) : Consumer<PayBillResponse> {
    override fun accept(response: PayBillResponse) {
        // Only status 1 counts as a completed payment; for example, status 0 goes to the alert
        // branch and leaves the form as the user entered it.
        if (response.status == 1) {
            val bottomSheetDialog = BottomSheetDialog(activity)
            // The layout is inflated with a null parent because the bottom sheet hosts it;
            // setContentView on the next line attaches it.
            val view =
                activity.layoutInflater.inflate(R.layout.bottom_sheet_b_b_p_s, null)
            bottomSheetDialog.setContentView(view)
            view.findViewById<AppCompatTextView>(R.id.tvHeading)
                .setTextColor(primaryColor())
            view.findViewById<AppCompatTextView>(R.id.tvTransactionId).text =
                response.transactionID
            view.findViewById<AppCompatTextView>(R.id.tvDateTime).text =
                response.transactionDateAndTime
            view.findViewById<AppCompatTextView>(R.id.tvNumber).text =
                response.consumerNumber
            view.findViewById<AppCompatTextView>(R.id.tvProvider).text =
                response.billerName
            view.findViewById<AppCompatTextView>(R.id.tvBillPeriod).text =
                response.billPeriod
            view.findViewById<AppCompatTextView>(R.id.tvDueDate).text =
                response.dueDate
            view.findViewById<AppCompatTextView>(R.id.tvConvenienceFee).text =
                response.customerConvenienceFees
            view.findViewById<AppCompatTextView>(R.id.tvPaymentMode).text =
                response.paymentMode
            view.findViewById<AppCompatTextView>(R.id.tvResult).text =
                response.result
            view.findViewById<AppCompatTextView>(R.id.tvStatus).text =
                response.transactionStatus

            // Matching ignores case, so "SUCCESS" and "success" both turn the status green.
            if (response.transactionStatus.equals("Success", true)) {
                view.findViewById<AppCompatTextView>(R.id.tvStatus)
                    .setTextColor(activity.resolveColor(R.color.colorLightGreen))
                view.findViewById<AppCompatTextView>(R.id.tvHeading2)
                    .text = "Your transaction was successful"
            } else if (response.transactionStatus.equals(
                    "Failure",
                    true
                ) || response.transactionStatus.equals("Rollback", true)
            ) {
                view.findViewById<AppCompatTextView>(R.id.tvStatus)
                    .setTextColor(activity.resolveColor(R.color.colorRed))
                view.findViewById<AppCompatTextView>(R.id.tvHeading2)
                    .text = "Your transaction was unsuccessful"
            } else {
                // Any status word other than the three matched above falls here and is shown in
                // blue as still processing.
                view.findViewById<AppCompatTextView>(R.id.tvStatus)
                    .setTextColor(activity.resolveColor(R.color.colorBlue))
                view.findViewById<AppCompatTextView>(R.id.tvHeading2)
                    .text = "Your transaction is under processing"
            }
            bottomSheetDialog.show()
            // The reset runs only on status 1, so a failed call leaves the entered biller and bill
            // details in place for a retry.
            activity.apply {
                findViewById<AutoCompleteTextView>(R.id.etBillerCategory).setText("")
                findViewById<AutoCompleteTextView>(R.id.etBillerName).setText("")
                findViewById<LinearLayout>(R.id.llCustomViews).removeAllViews()
                findViewById<LinearLayout>(R.id.llBillDetails).hide()
                // Returning billFetched to false and the button to "Fetch Bill" puts the screen
                // back at the fetch step for the next bill.
                billFetched = false
                findViewById<MaterialButton>(R.id.btnProceed)
                    .text = "Fetch Bill"
            }
        } else {
            // The alert shows the response's result text and does nothing when it is dismissed.
            activity.alertDialog(response.result, DismissNoOpCallback.instance)
        }
    }

}
