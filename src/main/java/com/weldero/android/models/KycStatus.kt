package com.weldero.android.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * IsKYC 0 means no KYC yet (the form shows); 3 with status 1 allows a retry.
 */
data class KycStatus(
    @SerializedName("IsKYC")
    var isKYC: Int = 0,
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("Mobile")
    var mobile: String = "",
    @SerializedName("Pancard")
    var pancard: String = "",
    @SerializedName("MSG")
    var msg: String = "",
    @SerializedName("Retailer")
    var retailer: String = "",
    @SerializedName("Alert")
    var alert: String = ""
)

/**
 * Serializable: it is an Intent extra keyed by its class name.
 */
data class EKycStatus(
    @SerializedName("TextHeader")
    var textHeader: String = ""
) : Serializable
