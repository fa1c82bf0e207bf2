/*
 * Shapes for placing an e-commerce order: PlaceOrder holds the fixed fields, JSONData the filled
 * custom fields and ImageData the picked files, and only the first two carry JSON names.
 */
package com.weldero.android.models

import android.net.Uri
import com.google.gson.annotations.SerializedName

/**
 * The base order; productQuantity is sent as text while amount is a Double.
 */
data class PlaceOrder(
    @SerializedName("serviceId")
    var serviceId: Int = 0,
    @SerializedName("operatorId")
    var operatorId: Int = 0,
    @SerializedName("productQuantity")
    var productQuantity: String = "",
    @SerializedName("amount")
    var amount: Double = 0.0,
    @SerializedName("email")
    var email: String = "",
    @SerializedName("mobile")
    var mobile: String = ""
)

/**
 * A filled custom field of the order form.
 */
data class JSONData(
    @SerializedName("keyName")
    var keyName: String = "",
    @SerializedName("keyValue")
    var keyValue: String = ""
)

/**
 * A file picked for the FilesConfig whose keyName is tag.
 */
data class ImageData(
    var tag: String,
    var uri: Uri
)
