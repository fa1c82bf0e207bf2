/*
 * Gson models of API answers. BaseResponse keeps DataList as a raw JsonElement, so each caller
 * checks its shape before parsing it into its own type.
 */
package com.weldero.android.models

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.annotations.SerializedName

/**
 * The common answer: DataList is a JSON array, a JSON object or null (read as JsonNull).
 */
data class BaseResponse(
    @SerializedName("Status")
    var status: Int = 0,
    @SerializedName("MSG")
    var msg: String = "",
    @SerializedName("Remark")
    var remark: String = "",
    @SerializedName("DataList")
    var dataList: JsonElement = JsonNull.INSTANCE,
    @SerializedName("IsAppOut")
    var isAppOut: Boolean = false
)

/**
 * The UPI history rows under key Data, an empty list when the key is absent.
 */
data class UpiHistoryResponse(
    @SerializedName("Data")
    var data: ArrayList<UpiHistory> = arrayListOf()
)
