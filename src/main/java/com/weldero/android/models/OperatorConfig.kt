/*
 * Gson models for an operator's order form. OperatorConfig carries the amount rule and
 * notification settings, but its two nested JSON strings need a second parse to become the
 * LayoutConfig text inputs and FilesConfig upload slots. The defaults mean a missing key reads as
 * empty text or zero, never null, except imagesPath.
 */
package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * ImagesPath holds '#'-separated URLs; parameterJSON and filesJSON are JSON arrays of
 * LayoutConfig and FilesConfig. OperatorAmountType 2 means a fixed amount.
 */
data class OperatorConfig(
    @SerializedName("ImagesPath")
    var imagesPath: String? = null,
    @SerializedName("OPDescription")
    var oPDescription: String = "",
    @SerializedName("OperatorAmountType")
    var operatorAmountType: Int = 0,
    @SerializedName("FixedAmount")
    var fixedAmount: Int = 0,
    @SerializedName("ParameterJSON")
    var parameterJSON: String = "",
    @SerializedName("EmailNotification")
    var emailNotification: Int = 0,
    @SerializedName("MobileNotification")
    var mobileNotification: Int = 0,
    @SerializedName("FilesJSON")
    var filesJSON: String = ""
)

/**
 * One custom input. InputLength is numeric text; inputValueType "1" text, "2" number.
 */
data class LayoutConfig(
    @SerializedName("KeyName")
    var keyName: String = "",
    @SerializedName("KeyValue")
    var keyValue: String = "",
    @SerializedName("InputLength")
    var inputLength: String = "",
    @SerializedName("InputValueType")
    var inputValueType: String = ""
)

/**
 * One file the order needs to have picked; an ImageData's tag refers back to this keyName.
 */
data class FilesConfig(
    @SerializedName("KeyName")
    var keyName: String = ""
)
