/*
 * Gson shapes for UPI collection: a status-and-message answer, and the rows of the collection
 * history.
 */
package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * A bare server answer: Status as a number with MSG as its text, both defaulting when absent.
 */
data class UpiConfig(
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("MSG")
    var msg: String = ""
)

/**
 * Every field may be absent; the adapter shows "NOT AVAILABLE" for null.
 */
data class UpiHistory(
    @SerializedName("CollectionID")
    var collectionID: String? = null,
    @SerializedName("Date")
    var date: String? = null,
    @SerializedName("ClientUPI")
    var clientUPI: String? = null,
    @SerializedName("UpiRefId")
    var upiRefId: String? = null,
    @SerializedName("Amount")
    var amount: String? = null,
    @SerializedName("Status")
    var status: String? = null
)
