/*
 * Gson models for paying a bill. FetchedBill is the answer to a bill fetch, and PayBillResponse is
 * the answer to the payment made from it. Amounts, fees and dates arrive as text and are kept
 * exactly as sent, while Status and isAmountEditable are numbers. amountOptions is the only
 * nullable field and defaults to null, so readers must handle a bill that has no amount options.
 */
package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * A fetched bill. FirstInput, odr and postdata1/2 are sent back unchanged with the payment.
 */
data class FetchedBill(
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("MSG")
    var msg: String = "",
    @SerializedName("BillAmount")
    var billAmount: String = "",
    @SerializedName("BillNumber")
    var billNumber: String = "",
    @SerializedName("CustomerName")
    var customerName: String = "",
    @SerializedName("BillPeriod")
    var billPeriod: String = "",
    @SerializedName("BillDate")
    var billDate: String = "",
    @SerializedName("DueDate")
    var dueDate: String = "",
    @SerializedName("ConvenienceFees")
    var convenienceFees: String = "",
    @SerializedName("AmountOptions")
    var amountOptions: ArrayList<AmountOption>? = null,
    @SerializedName("IsAmountEditable")
    var isAmountEditable: Int = 0,
    @SerializedName("FirstInput")
    var firstInput: String = "",
    @SerializedName("Odr")
    var odr: String = "",
    @SerializedName("Postdata1")
    var postdata1: String = "",
    @SerializedName("Postdata2")
    var postdata2: String = ""
) {
    /**
     * Early and late payment amounts, in that order.
     */
    data class AmountOption(
        @SerializedName("AmountName")
        var amountName: String = "",
        @SerializedName("AmountValue")
        var amountValue: String = ""
    )
}

/**
 * The payment result: apart from Status, every field, including the fee, both dates and the
 * transaction status, is text exactly as the server sends it.
 */
data class PayBillResponse(
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("TransactionID")
    var transactionID: String = "",
    @SerializedName("TransactionDateAndTime")
    var transactionDateAndTime: String = "",
    @SerializedName("ConsumerNumber")
    var consumerNumber: String = "",
    @SerializedName("BillerName")
    var billerName: String = "",
    @SerializedName("BillPeriod")
    var billPeriod: String = "",
    @SerializedName("DueDate")
    var dueDate: String = "",
    @SerializedName("CustomerConvenienceFees")
    var customerConvenienceFees: String = "",
    @SerializedName("PaymentMode")
    var paymentMode: String = "",
    @SerializedName("Result")
    var result: String = "",
    @SerializedName("TransactionStatus")
    var transactionStatus: String = ""
)
