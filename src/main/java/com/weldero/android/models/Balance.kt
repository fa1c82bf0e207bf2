package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * Balance is text such as "INR 150.50"; callers strip "INR" before parsing.
 */
data class Balance(
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("Balance")
    var balance: String = "",
    @SerializedName("MSG")
    var msg: String = "",
    @SerializedName("CompanyNews")
    var companyNews: String = "",
    @SerializedName("IsAppOut")
    var isAppOut: Boolean = false
)
