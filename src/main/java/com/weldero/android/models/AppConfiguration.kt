/*
 * Gson model of the app configuration answer: a status, a Config holding the web-apps link and the
 * ad settings, and one Alert each for the master, distributor and retailer keys. Every nested
 * object defaults to an empty instance, so a missing key yields defaults rather than null.
 */
package com.weldero.android.models

import com.google.gson.annotations.SerializedName

data class AppConfiguration(
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("config")
    var config: Config = Config(),
    @SerializedName("v2sAlertMaster")
    var v2sAlertMaster: Alert = Alert(),
    @SerializedName("v2sAlertDistributor")
    var v2sAlertDistributor: Alert = Alert(),
    @SerializedName("v2sAlertRetailer")
    var v2sAlertRetailer: Alert = Alert()
) {
    /**
     * An alert is a flag plus its HTML text, off and empty by default.
     */
    data class Alert(
        @SerializedName("isEnabled")
        var isEnabled: Boolean = false,
        @SerializedName("html")
        var html: String = ""
    )
}

data class Config(
    @SerializedName("wApps")
    var wApps: WApps = WApps(),
    @SerializedName("ad")
    var ad: Ad = Ad()
) {
    /**
     * The web-apps link, with its icon and the icon's name.
     */
    data class WApps(
        @SerializedName("wAppsURL")
        var wAppsURL: String = "",
        @SerializedName("wAppsURLIcon")
        var wAppsURLIcon: String = "",
        @SerializedName("wAppsURLIconName")
        var wAppsURLIconName: String = ""
    )

    /**
     * IsEnabled is 1 when ads are on.
     */
    data class Ad(
        @SerializedName("isEnabled")
        var isEnabled: Int = 0,
        @SerializedName("items")
        var items: ArrayList<AdsItem> = arrayListOf()
    )
}
