package com.weldero.android.models

import com.google.gson.annotations.SerializedName

/**
 * One dashboard tile. ImgRes is a drawable name, or an image URL when isUrl is true.
 */
data class ImageConfig(
    @SerializedName("isBorder")
    var isBorder: Boolean = false,
    @SerializedName("key")
    var key: String = "",
    @SerializedName("imgRes")
    var imgRes: String = "",
    @SerializedName("text")
    var text: String = "",
    @SerializedName("isUrl")
    var isUrl: Boolean = false
)
