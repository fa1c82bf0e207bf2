/*
 * Shows the bottom sheet with the details of one fund request when a report row is tapped. The
 * row's tag picks the report from activity.reports. Its fields are written into views of the
 * activity's bottomSheetView, which is then shown through the activity's bottomSheet. The status
 * text decides the status colour and the second heading.
 */
package app.listeners

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.FundReportActivity
import com.weldero.android.utils.resolveColor
import com.weldero.android.utils.primaryColor

class FundReportClickListener(private val activity: FundReportActivity) : View.OnClickListener {

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View) {
        // view.tag must be an Int index into activity.reports. A non-Int tag throws
        // ClassCastException, and an index outside the list throws IndexOutOfBoundsException.
        val report = activity.reports[view.tag as Int]
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvHeading).setTextColor(primaryColor())
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvRequestId).text = report.receiptID.toString()
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvRequestTo).text = report.payer
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvBank).text = report.bank
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvAccount).text = report.aCNo
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvType).text = report.depositType
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvRequestDate).text = report.requestDate
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvActionDate).text = report.actionDate
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvRemark).text = report.payerRemark
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvStatus).text = report.status
        // Formats with two decimals in the default locale. For example, 1500.5 becomes "1500.50".
        activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvAmount).text = "%.2f".format(report.amount)

        // Matching ignores case, so "approved" and "APPROVED" both count. Any other status, empty
        // included, falls through to the blue pending branch.
        if (report.status.equals("Approved", true)) {
            activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.resolveColor(R.color.colorLightGreen))
            activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your request was approved"
        } else if (report.status.equals("Declined", true)) {
            activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.resolveColor(R.color.colorRed))
            activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your request was declined"
        } else {
            activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.resolveColor(R.color.colorBlue))
            activity.bottomSheetView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your request is pending"
        }
        // The sheet is shown only after every field is filled, so it never appears with the
        // previous report's values.
        activity.bottomSheet.show()
    }
}
