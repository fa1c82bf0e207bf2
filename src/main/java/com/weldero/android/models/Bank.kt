package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * The payee bank a fund request is paid into.
 */
data class Bank(
    @SerializedName("BankName")
    var bankName: String = "",
    @SerializedName("BranchAddress")
    var branchAddress: String = "",
    @SerializedName("AccountNo")
    var accountNo: String = ""
)
