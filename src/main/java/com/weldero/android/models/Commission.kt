package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * One commission slab row. Service ("Prepaid", "Postpaid", "DTH") picks its section.
 */
data class Commission(
    @SerializedName("Service")
    var service: String = "",
    @SerializedName("OperatorName")
    var operatorName: String = "",
    @SerializedName("Commission")
    var commission: String = ""
)
