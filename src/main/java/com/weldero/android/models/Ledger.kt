package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * One ledger entry. Type ("Debit" or "Credit") picks its filter list.
 */
data class Ledger(
    @SerializedName("Date")
    var date: String = "",
    @SerializedName("Description")
    var description: String = "",
    @SerializedName("Type")
    var type: String = "",
    @SerializedName("Amount")
    var amount: Double = 0.0,
    @SerializedName("Balance")
    var balance: Double = 0.0
)
