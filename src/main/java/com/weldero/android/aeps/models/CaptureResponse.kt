package com.weldero.android.aeps.models

import com.google.gson.annotations.SerializedName

/**
 * A fingerprint capture (the RD service's PidData XML), sent whole with AEPS and eKYC requests.
 * ErrCode "0" means captured.
 */
data class CaptureResponse(
    @SerializedName("errCode")
    var errCode: String = "",
    @SerializedName("errInfo")
    var errInfo: String = "",
    @SerializedName("fCount")
    var fCount: String = "",
    @SerializedName("fType")
    var fType: String = "",
    @SerializedName("nmPoints")
    var nmPoints: String = "",
    @SerializedName("qScore")
    var qScore: String = "",
    @SerializedName("dpID")
    var dpID: String = "",
    @SerializedName("rdsID")
    var rdsID: String = "",
    @SerializedName("rdsVer")
    var rdsVer: String = "",
    @SerializedName("dc")
    var dc: String = "",
    @SerializedName("mi")
    var mi: String = "",
    @SerializedName("mc")
    var mc: String = "",
    @SerializedName("ci")
    var ci: String = "",
    @SerializedName("sessionKey")
    var sessionKey: String = "",
    @SerializedName("hmac")
    var hmac: String = "",
    @SerializedName("pidDataType")
    var pidDataType: String = "",
    @SerializedName("piddata")
    var piddata: String = ""
)
