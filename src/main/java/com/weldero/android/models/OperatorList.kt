package com.weldero.android.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An e-commerce operator (product). Serializable: it is an Intent extra.
 */
data class OperatorList(
    @SerializedName("Operator_ID")
    var operatorID: Int = 0,
    @SerializedName("Operator_Name")
    var operatorName: String = "",
    @SerializedName("Service_ID")
    var serviceID: Int = 0,
    @SerializedName("Status")
    var status: Int = 0
) : Serializable
