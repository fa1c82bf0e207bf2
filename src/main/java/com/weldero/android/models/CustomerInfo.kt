package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * DTH customer details. Status "Deactivated" is shown in red.
 */
data class CustomerInfo(
    @SerializedName("CustomerName")
    var customerName: String = "",
    @SerializedName("CustomerBalance")
    var customerBalance: String = "",
    @SerializedName("CustomerNextRecharge")
    var customerNextRecharge: String = "",
    @SerializedName("CustomerMonthlyRecharge")
    var customerMonthlyRecharge: String = "",
    @SerializedName("CustomerPlanName")
    var customerPlanName: String = "",
    @SerializedName("CustomerDthConnectionStatus")
    var customerDthConnectionStatus: String = ""
)
