/*
 * Carries a registration reply whose message, OTP phrase and status are all strings.
 */
package com.weldero.android.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string.
 */
@Keep
data class Register(
    @SerializedName("MSG") var msg: String = "",
    @SerializedName("OTP_Phrase") var otpPhrase: String = "",
    @SerializedName("Status") var status: String = ""
)
