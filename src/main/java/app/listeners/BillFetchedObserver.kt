/*
 * Handles the result of a bill fetch on the BBPS screen. When the fetch succeeds, it stores the
 * bill on the activity and fills the detail views. It also sets up the radio group for choosing a
 * payment amount and shows or hides the amount edit controls. Last, it marks the bill as fetched
 * and relabels the proceed button. Every view is looked up by id on the activity, so the
 * activity's layout must contain all of them. A failed fetch only shows an alert.
 */
package app.listeners

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.BBPSActivity
import com.weldero.android.models.FetchedBill
import com.weldero.android.utils.hide
import com.weldero.android.utils.show
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.functions.Consumer

class BillFetchedObserver(
    private val activity: BBPSActivity
) : Consumer<Any?> {
    @SuppressLint("SetTextI18n")
    override fun accept(o: Any?) {
        val bill = o as FetchedBill
        // Status 1 means the bill was fetched. Any other status shows bill.msg in an alert with
        // NoOpAction.
        if (bill.status == 1) {
            // The bill is stored first because the lines that follow read every value back through
            // activity.fetchedBill.
            activity.fetchedBill = bill
            activity.findViewById<LinearLayout>(R.id.llBillDetails).show()
            activity.findViewById<AppCompatTextView>(R.id.tvBillAmount).text = activity.fetchedBill.billAmount
            activity.findViewById<AppCompatTextView>(R.id.tvBillNumber).text = activity.fetchedBill.billNumber
            activity.findViewById<AppCompatTextView>(R.id.tvName).text = activity.fetchedBill.customerName
            activity.findViewById<AppCompatTextView>(R.id.tvBillPeriod).text = activity.fetchedBill.billPeriod
            activity.findViewById<AppCompatTextView>(R.id.tvDate).text = activity.fetchedBill.billDate
            activity.findViewById<AppCompatTextView>(R.id.tvDueDate).text = activity.fetchedBill.dueDate
            activity.findViewById<AppCompatTextView>(R.id.tvConvenienceFee).text = activity.fetchedBill.convenienceFees
            // The final amount starts as billAmount. A radio choice below may overwrite it.
            activity.findViewById<TextInputEditText>(R.id.etFinalBill).setText(activity.fetchedBill.billAmount)
            val amounts = activity.fetchedBill.amountOptions
            // The payment choice is shown only for a non-empty amountOptions. Entry 1, and rbLate,
            // only when the list has a second item.
            if (amounts != null && amounts.isNotEmpty()) {
                activity.findViewById<RadioGroup>(R.id.rgPayment).show()
                // Checking rbEarly applies option 0. Any other checked id applies option 1.
                activity.findViewById<RadioGroup>(R.id.rgPayment).setOnCheckedChangeListener { _, checkedId: Int ->
                    if (checkedId == R.id.rbEarly) {
                        activity.findViewById<AppCompatTextView>(R.id.tvBillAmount).text = amounts[0].amountValue
                        activity.findViewById<TextInputEditText>(R.id.etFinalBill).setText(amounts[0].amountValue)
                    } else {
                        activity.findViewById<AppCompatTextView>(R.id.tvBillAmount).text = amounts[1].amountValue
                        activity.findViewById<TextInputEditText>(R.id.etFinalBill).setText(amounts[1].amountValue)
                    }
                }
                // Labels take the form "name : value". For example, amountName "Early" with
                // amountValue "500" gives "Early : 500". A null name or value shows as "null"
                // because of toString().
                activity.findViewById<MaterialRadioButton>(R.id.rbEarly).text = amounts[0].amountName.toString() + " : " + amounts[0].amountValue.toString()
                if (amounts.size > 1) {
                    activity.findViewById<MaterialRadioButton>(R.id.rbLate).show()
                    activity.findViewById<MaterialRadioButton>(R.id.rbLate).text = amounts[1].amountName.toString() + " : " + amounts[1].amountValue.toString()
                } else {
                    activity.findViewById<MaterialRadioButton>(R.id.rbLate).hide()
                }
            } else {
                activity.findViewById<RadioGroup>(R.id.rgPayment).hide()
            }
            // Only the value 1 shows the edit icon and its message. Any other value hides both.
            if (activity.fetchedBill.isAmountEditable == 1) {
                activity.findViewById<AppCompatImageView>(R.id.ivEdit).show()
                activity.findViewById<AppCompatTextView>(R.id.etEAMsg).show()
            } else {
                activity.findViewById<AppCompatImageView>(R.id.ivEdit).hide()
                activity.findViewById<AppCompatTextView>(R.id.etEAMsg).hide()
            }
            // billFetched and the button text are set only on success, after all views are filled.
            activity.billFetched = true
            activity.findViewById<MaterialButton>(R.id.btnProceed).text = "Pay Bill"
        } else {
            // On failure, fetchedBill, billFetched and the visible views are left as they were.
            activity.alertDialog(bill.msg, NoOpAction)
        }
    }
}
