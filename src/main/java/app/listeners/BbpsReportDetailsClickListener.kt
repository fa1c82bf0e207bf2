/*
 * Fills a transaction detail panel from the report entry picked by the clicked row, then shows
 * that panel. Text fields are copied from the report, and the two amounts are formatted to two
 * decimals. The status sets both the status text color and a summary heading.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.BBPSReportActivity
import com.weldero.android.utils.resolveColor
import com.weldero.android.utils.primaryColor

class BbpsReportDetailsClickListener(private val activity: BBPSReportActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        // The view's tag must be the Int index into activity.reports; a null view or non-Int tag
        // throws.
        val bbpsReport = activity.reports.get(v?.tag as Int)
        val detailsView = activity.layoutDetails
        // The heading is recolored with the primary color on every click, whatever the status.
        detailsView.findViewById<AppCompatTextView>(R.id.tvHeading)
            .setTextColor(primaryColor())
        detailsView.findViewById<AppCompatTextView>(R.id.tvOrderId).text = bbpsReport.orderID.toString()
        detailsView.findViewById<AppCompatTextView>(R.id.tvNumber).text = bbpsReport.consumerNumber
        detailsView.findViewById<AppCompatTextView>(R.id.tvProvider).text = bbpsReport.operatorName
        detailsView.findViewById<AppCompatTextView>(R.id.tvTransactionId).text = bbpsReport.transactionID
        detailsView.findViewById<AppCompatTextView>(R.id.tvStatus).text = bbpsReport.status
        detailsView.findViewById<AppCompatTextView>(R.id.tvDateTime).text = bbpsReport.date
        // Both amounts use two decimal places in the default locale, so a bill amount of 49.5
        // shows as 49.50.
        detailsView.findViewById<AppCompatTextView>(R.id.tvBillAmount).text = "%.2f".format(bbpsReport.billAmount)
        detailsView.findViewById<AppCompatTextView>(R.id.tvDebitAmount).text = "%.2f".format(bbpsReport.rDebit)
        // Status matching ignores case. "Success" shows green, "Failure" or "Rollback" shows red,
        // and any other status shows blue as still processing.
        if (bbpsReport.status.equals("Success",true)) {
            detailsView.findViewById<AppCompatTextView>(R.id.tvStatus)
                .setTextColor(activity.resolveColor(R.color.colorLightGreen))
            detailsView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction was successful"
        } else if (bbpsReport.status.equals("Failure",true) || bbpsReport.status.equals("Rollback",true)) {
            detailsView.findViewById<AppCompatTextView>(R.id.tvStatus)
                .setTextColor(activity.resolveColor(R.color.colorRed))
            detailsView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction was unsuccessful"
        } else {
            detailsView.findViewById<AppCompatTextView>(R.id.tvStatus)
                .setTextColor(activity.resolveColor(R.color.colorBlue))
            detailsView.findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction is under processing"
        }
        // The sheet is shown last, after every field and color has been set from the chosen
        // report.
        activity.bsdTD.show()
    }
}
