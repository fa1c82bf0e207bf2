package com.weldero.android.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SrcType is "playstore" or "website". Serializable: it is a fragment argument.
 */
data class AdsItem(
    @SerializedName("srcType")
    var srcType: String = "",
    @SerializedName("src")
    var src: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("imageLinks")
    var imageLinks: ArrayList<String> = arrayListOf()
) : Serializable
