package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * One e-commerce order.
 */
data class EComReport(
    @SerializedName("OrderID")
    var orderID: Int = 0,
    @SerializedName("Date")
    var date: String = "",
    @SerializedName("ServiceName")
    var serviceName: String = "",
    @SerializedName("OperatorName")
    var operatorName: String = "",
    @SerializedName("Quantity")
    var quantity: String = "",
    @SerializedName("Amount")
    var amount: Double = 0.0,
    @SerializedName("Status")
    var status: String = ""
)
