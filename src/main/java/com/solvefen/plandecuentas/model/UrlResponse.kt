package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

/**
 * Reply carrying the download URL of the app; url is null when the API sends none.
 */
data class UrlResponse(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("url")
    val url: String? = null
)
