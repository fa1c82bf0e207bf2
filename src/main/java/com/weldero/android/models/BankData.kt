package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * An AEPS bank; iinNo is what a transaction sends as its bank.
 */
data class BankData(
    @SerializedName("BankName")
    var bankName: String = "",
    @SerializedName("IinNo")
    var iinNo: String = ""
)

/**
 * The AEPS bank list answer; its status is a Boolean.
 */
data class AepsBankList(
    @SerializedName("Status")
    var status: Boolean = false,
    @SerializedName("AepsBanks")
    var aepsBanks: ArrayList<BankData> = arrayListOf()
)
