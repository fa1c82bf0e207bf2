/*
 * Holds one recharge history entry read from JSON. Each @SerializedName gives the capitalised or
 * underscored key that feeds its property. The amount is a double and the order ID an integer,
 * while dates, flags and statuses stay strings.
 */
package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * All thirteen properties lack defaults, so building one directly needs every value, and
 * isComplaint is a string rather than a boolean.
 */
data class RechargeHistory(
        @SerializedName("Amount")
        var amount: Double,
        @SerializedName("Date")
        var date: String,
        @SerializedName("MobileNo")
        var mobileNo: String,
        @SerializedName("OrderID")
        var orderID: Int,
        @SerializedName("Provider")
        var provider: String,
        @SerializedName("Rollback_Date")
        var rollbackDate: String,
        @SerializedName("Status")
        var status: String,
        @SerializedName("TransID")
        var transID: String,
        @SerializedName("Type")
        var type: String,
        @SerializedName("Via")
        var via: String,
        @SerializedName("IsComplaint")
        var isComplaint: String,
        @SerializedName("Complaint_Status")
        var complaintStatus: String,
        @SerializedName("Complaint_Comment")
        var complaintComment: String
)
