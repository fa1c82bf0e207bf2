package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * Ac is the security token stored after sign-in.
 */
data class Login(
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("IsVerified")
    var isVerified: Boolean = false,
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("MemberID")
    var memberID: String = "",
    @SerializedName("Mobile")
    var mobile: String = "",
    @SerializedName("CompanyNews")
    var companyNews: String = "",
    @SerializedName("Ac")
    var ac: String = "",
    @SerializedName("MSG")
    var msg: String = ""
)
