package com.weldero.android.aeps.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An AEPS transaction answer. ArrData is a JSON array of Transaction (mini statement), else empty.
 * Serializable: it is an Intent extra.
 */
data class AepsResp(
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("MSG")
    var msg: String = "",
    @SerializedName("IsAppOut")
    var isAppOut: Boolean = false,
    @SerializedName("ArrData")
    var arrData: String = "",
    @SerializedName("Balance")
    var balance: Double = 0.0,
    @SerializedName("RefNo")
    var refNo: String = ""
) : Serializable

/**
 * One mini-statement row. TxnType is "Cr" or "Dr".
 */
data class Transaction(
    @SerializedName("Date")
    var date: String = "",
    @SerializedName("TxnType")
    var txnType: String = "",
    @SerializedName("Amount")
    var amount: String = "",
    @SerializedName("Narration")
    var narration: String = ""
)
