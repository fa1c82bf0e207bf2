package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * The retailer's settlement bank. AccountType is "Savings" or "Current".
 */
data class BankDetails(
    @SerializedName("BankName")
    var bankName: String = "",
    @SerializedName("AccountNo")
    var accountNo: String = "",
    @SerializedName("IFSC")
    var IFSC: String = "",
    @SerializedName("AccountName")
    var accountName: String = "",
    @SerializedName("AccountType")
    var accountType: String = ""
)
