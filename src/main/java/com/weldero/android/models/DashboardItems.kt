package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * Read from assets/dashboard.json.
 */
data class DashboardItems(
    @SerializedName("features")
    var features: Services = Services(),
    @SerializedName("services")
    var services: Services = Services(),
    @SerializedName("utilities")
    var utilities: Services = Services()
)
