/*
 * Turns a DTH customer-info response into a filled bottom sheet. The type of the response's
 * dataList decides the path. A JSON object is parsed with Gson into CustomerInfo, its fields and
 * the activity's operator name and number are written into customerInfoView, and customerInfoSheet
 * is shown. Any other dataList value raises an alert instead.
 */
package app.listeners

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.functions.Consumer
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.DTHActivity
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.CustomerInfo
import com.weldero.android.utils.resolveColor
import com.weldero.android.utils.primaryColor

/**
 * Shows the DTH customer information from the response, or an alert for an invalid number.
 */
class DthCustomerInfoHandler(private val activity: DTHActivity) : Consumer<Any?> {
    override fun accept(res: Any?) {
        // Any value that is not a BaseResponse, null included, makes this cast throw.
        val manageResponse = res as BaseResponse
        // A JsonArray, a JsonNull or a null dataList is not a JsonObject, so it takes the alert
        // branch.
        when (manageResponse.dataList is JsonObject) {
            true -> {
                // The object is written back out as JSON text and then parsed again into
                // CustomerInfo.
                val bean = Gson().fromJson(
                    manageResponse.dataList.asJsonObject.toString(),
                    CustomerInfo::class.java
                )

                activity.customerInfoView.apply {
                    findViewById<AppCompatTextView>(R.id.tvHeading).setTextColor(primaryColor())
                    findViewById<AppCompatTextView>(R.id.tvOperator).text = activity.operatorName
                    findViewById<AppCompatTextView>(R.id.tvNumber).text = activity.number
                    findViewById<AppCompatTextView>(R.id.tvName).text = bean.customerName
                    findViewById<AppCompatTextView>(R.id.tvBalance).text = bean.customerBalance
                    findViewById<AppCompatTextView>(R.id.tvDate).text = bean.customerNextRecharge
                    findViewById<AppCompatTextView>(R.id.tvRechargeAmount).text = bean.customerMonthlyRecharge
                    findViewById<AppCompatTextView>(R.id.tvPlan).text = bean.customerPlanName
                    findViewById<AppCompatTextView>(R.id.tvStatus).text = bean.customerDthConnectionStatus

                    // Only the exact, case-sensitive string "Deactivated" turns the status red.
                    // Every other status, null included, is shown green.
                    if (bean.customerDthConnectionStatus == "Deactivated")
                        findViewById<AppCompatTextView>(R.id.tvStatus)
                            .setTextColor(activity.resolveColor(R.color.colorRed))
                    else
                        findViewById<AppCompatTextView>(R.id.tvStatus)
                            .setTextColor(activity.resolveColor(R.color.colorLightGreen))
                }

                // The sheet is shown only after every field above has been set.
                activity.customerInfoSheet.show()
            }
            else -> activity.alertDialog("Invalid DTH number", NoOpAction)
        }
    }
}
