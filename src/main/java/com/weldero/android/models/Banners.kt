package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * Type "WebRedirect" opens href when tapped.
 */
data class Banners(
    @SerializedName("src")
    var src: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("href")
    var href: String = "",
    @SerializedName("title")
    var title: String = ""
)
