/*
 * Gson model of a reply with a success flag, message and base64 payload, without error details.
 */
package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

data class FileResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("base64")
    val base64: String = ""
)
