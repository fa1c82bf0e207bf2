/*
 * Maps a JSON object with keys circle, comcircle, Operator and status onto properties.
 */
package com.weldero.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Records(
    @SerializedName("circle") var circle: String = "",
    @SerializedName("comcircle") var comcircle: String = "",
    @SerializedName("Operator") var operator: String = "",
    @SerializedName("status") var status: Int = 0
)
