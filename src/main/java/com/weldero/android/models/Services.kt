/*
 * Groups a titled list of ImageConfig items.
 */
package com.weldero.android.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Both items and title default to empty, so missing values need no null checks.
 */
data class Services(
    @SerializedName("items")
    var items: ArrayList<ImageConfig> = arrayListOf(),
    @SerializedName("title")
    var title: String = ""
)
