package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * A recharge operator (prepaid, postpaid, DTH).
 */
data class Operator(
    @SerializedName("OperatorName")
    var operatorName: String = "",
    @SerializedName("OpCode")
    var opCode: String = ""
)

/**
 * The operator lookup answer for a number.
 */
data class OperatorInfo(
    @SerializedName("records")
    var records: Records = Records()
)
