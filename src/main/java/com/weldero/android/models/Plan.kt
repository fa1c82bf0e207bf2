package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * Amount is text: it goes back as the "Amount" String extra.
 */
data class Plan(
    @SerializedName("Amount")
    var amount: String = "",
    @SerializedName("PlanName")
    var planName: String = "",
    @SerializedName("Validity")
    var validity: String = "",
    @SerializedName("Description")
    var description: String = ""
)
