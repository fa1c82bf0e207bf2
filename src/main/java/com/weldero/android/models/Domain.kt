package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * Read from assets/domain.json. Colours are hex without '#'.
 */
data class Domain(
    @SerializedName("validatedDomain")
    var validatedDomain: String = "",
    @SerializedName("companyName")
    var companyName: String = "",
    @SerializedName("email")
    var email: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("logo1")
    var logo1: String = "",
    @SerializedName("bodyColor")
    var bodyColor: String = "",
    @SerializedName("textColor")
    var textColor: String = "",
    @SerializedName("bgColor")
    var bgColor: String = "",
    @SerializedName("bgTextColor")
    var bgTextColor: String = ""
)
