package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * A DMR gateway answer: the money-transfer page to open, or a message.
 */
data class Dmt(
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("MSG")
    var msg: String = "",
    @SerializedName("Url")
    var url: String = ""
)
