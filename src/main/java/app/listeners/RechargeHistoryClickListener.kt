/*
 * Handles a tap on a recharge-history row by filling the layoutDetails sheet from that record and
 * showing detailsSheet. The status text chooses the status colour, the second heading and whether
 * the complain button is visible. The complain button and the sheet's dismiss listener are rebound
 * on every tap, so they always act on the record last shown.
 */
package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.RechargeHistoryActivity
import com.weldero.android.utils.resolveColor
import com.weldero.android.utils.hide
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.show
import com.google.android.material.button.MaterialButton

class RechargeHistoryClickListener(private val activity: RechargeHistoryActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            // The tag is the row's index into history.
            val history = history[v.tag as Int]
            layoutDetails.run {
                findViewById<AppCompatTextView>(R.id.tvHeading).setTextColor(buttonTint())
                findViewById<AppCompatTextView>(R.id.tvOrderId).text = history.orderID.toString()
                findViewById<AppCompatTextView>(R.id.tvNumber).text = history.mobileNo
                findViewById<AppCompatTextView>(R.id.tvProvider).text = history.provider
                findViewById<AppCompatTextView>(R.id.tvType).text = history.type
                findViewById<AppCompatTextView>(R.id.tvVia).text = history.via
                // A missing rollback date shows as "N/A".
                findViewById<AppCompatTextView>(R.id.tvRefundOn).text = history.rollbackDate ?: "N/A"
                findViewById<AppCompatTextView>(R.id.tvTransactionId).text = history.transID
                findViewById<AppCompatTextView>(R.id.tvStatus).text = history.status
                findViewById<AppCompatTextView>(R.id.tvDateTime).text = history.date
                // The amount is formatted with the default locale to two decimals, for example
                // 99.5 becomes "99.50".
                findViewById<AppCompatTextView>(R.id.tvAmount).text = String.format("%.2f", history.amount)
                // The message text is cleared so nothing is left from an earlier record.
                findViewById<AppCompatTextView>(R.id.tvMsg).text = ""
                findViewById<AppCompatTextView>(R.id.tvISComplain).text = history.isComplaint
                findViewById<AppCompatTextView>(R.id.tvComplaintStatus).text = history.complaintStatus
                findViewById<AppCompatTextView>(R.id.tvComplaintComment).text = history.complaintComment

                // These checks ignore case: "SUCCESS" and "success" both land here, and only a
                // successful record shows the complain button.
                if (history.status.equals("Success", true)) {
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.resolveColor(
                            R.color.colorLightGreen
                        ))
                    findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction was successful"
                    findViewById<MaterialButton>(R.id.btnComplain).show()
                }
                else if (history.status.equals("Failure", true) || history.status.equals("Rollback",true)) {
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.resolveColor(
                            R.color.colorRed
                        ))
                    findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction was unsuccessful"
                    findViewById<MaterialButton>(R.id.btnComplain).hide()
                }
                else {
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(activity.resolveColor(
                            R.color.colorBlue
                        ))
                    findViewById<AppCompatTextView>(R.id.tvHeading2).text = "Your transaction is under processing"
                    findViewById<MaterialButton>(R.id.btnComplain).hide()
                }
                // The listener is replaced each time, so a complaint always refers to the record
                // now on screen.
                findViewById<MaterialButton>(R.id.btnComplain).setOnClickListener(ComplainClickListener(activity, history))
            }
            detailsSheet.show()
            // The listener is set after every show, replacing the previous one.
            detailsSheet.setOnDismissListener(RechargeHistoryDismissListener(activity))
        }
    }
}
