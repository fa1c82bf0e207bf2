/*
 * A text label paired with its value, read from the keys Text and Value.
 */
package com.weldero.android.models

import com.google.gson.annotations.SerializedName

data class KeyValue(
    @SerializedName("Text")
    var text: String = "",
    @SerializedName("Value")
    var value: String = ""
)
