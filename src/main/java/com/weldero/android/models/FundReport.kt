package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * A fund request. Status is "Approved", "Declined" or pending.
 */
data class FundReport(
    @SerializedName("ReceiptID")
    var receiptID: Int = 0,
    @SerializedName("Payer")
    var payer: String = "",
    @SerializedName("Bank")
    var bank: String = "",
    @SerializedName("ACNo")
    var aCNo: String = "",
    @SerializedName("DepositType")
    var depositType: String = "",
    @SerializedName("RequestDate")
    var requestDate: String = "",
    @SerializedName("ActionDate")
    var actionDate: String = "",
    @SerializedName("PayerRemark")
    var payerRemark: String = "",
    @SerializedName("Status")
    var status: String = "",
    @SerializedName("Amount")
    var amount: Double = 0.0
)
