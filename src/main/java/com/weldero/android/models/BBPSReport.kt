package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * One bill payment. RDebit is the amount taken from the wallet.
 */
data class BBPSReport(
    @SerializedName("OrderID")
    var orderID: Int = 0,
    @SerializedName("Date")
    var date: String = "",
    @SerializedName("ConsumerNumber")
    var consumerNumber: String = "",
    @SerializedName("OperatorName")
    var operatorName: String = "",
    @SerializedName("Status")
    var status: String = "",
    @SerializedName("TransactionID")
    var transactionID: String = "",
    @SerializedName("BillAmount")
    var billAmount: Double = 0.0,
    @SerializedName("RDebit")
    var rDebit: Double = 0.0
)
