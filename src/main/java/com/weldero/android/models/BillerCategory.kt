package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * One biller with its category and the inputs its bill fetch needs.
 */
data class BillerCategory(
    @SerializedName("BillerCategory")
    var billerCategory: String = "",
    @SerializedName("BillerName")
    var billerName: String = "",
    @SerializedName("BillerId")
    var billerId: String = "",
    @SerializedName("BillerInputParams")
    var billerInputParams: ArrayList<BillerInputParam> = arrayListOf()
)

/**
 * DataType "NUMERIC" asks for digits; lengths are numeric text.
 */
data class BillerInputParam(
    @SerializedName("ParamName")
    var paramName: String = "",
    @SerializedName("DataType")
    var dataType: String = "",
    @SerializedName("MinLength")
    var minLength: String = "",
    @SerializedName("MaxLength")
    var maxLength: String = ""
)

/**
 * One filled biller input, sent in the fetch-bill JSON array.
 */
data class InputObject(
    @SerializedName("paramName")
    var paramName: String = "",
    @SerializedName("value")
    var value: String = ""
)
