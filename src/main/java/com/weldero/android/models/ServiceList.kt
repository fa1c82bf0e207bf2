/*
 * Describes one service entry with an integer ID, a name and an integer status, defaulting to zero
 * or empty.
 */
package com.weldero.android.models

import com.google.gson.annotations.SerializedName

data class ServiceList(
    @SerializedName("Service_ID")
    var serviceID: Int = 0,
    @SerializedName("Service_Name")
    var serviceName: String = "",
    @SerializedName("Status")
    var status: Int = 0
)
