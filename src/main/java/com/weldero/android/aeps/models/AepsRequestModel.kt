/*
 * Gson request bodies for the AEPS and eKYC calls. Each SerializedName fixes the JSON key, and
 * every property has a default, so a body can be built empty and then filled in field by field.
 * Only captureResponse defaults to null.
 */
package com.weldero.android.aeps.models

import com.google.gson.annotations.SerializedName

/**
 * An AEPS transaction request. Type: 1 balance, 2 withdraw, 3 statement; device "Morpho" or "Mantra".
 */
data class AepsRequestModel(
    @SerializedName("captureResponse")
    var captureResponse: CaptureResponse? = null,
    @SerializedName("aadhaar")
    var aadhaar: String = "",
    @SerializedName("mobile")
    var mobile: String = "",
    @SerializedName("amount")
    var amount: Int = 0,
    @SerializedName("bank")
    var bank: String = "",
    @SerializedName("device")
    var device: String = "",
    @SerializedName("latitude")
    var latitude: Double = 0.0,
    @SerializedName("longitude")
    var longitude: Double = 0.0,
    @SerializedName("username")
    var username: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("type")
    var type: Int = 0
)

/**
 * An eKYC step that sends a fingerprint capture together with the device name.
 */
data class EKycRequest(
    @SerializedName("captureResponse")
    var captureResponse: CaptureResponse? = null,
    @SerializedName("device")
    var device: String = ""
)

/**
 * The eKYC OTP check, which sends the entered OTP with the same device field.
 */
data class EKycOtpValidate(
    @SerializedName("otp")
    var otp: String = "",
    @SerializedName("device")
    var device: String = ""
)

/**
 * A credentials body; callers build it with both defaults.
 */
data class UserPassword(
    @SerializedName("username")
    var username: String = "",
    @SerializedName("password")
    var password: String = ""
)
