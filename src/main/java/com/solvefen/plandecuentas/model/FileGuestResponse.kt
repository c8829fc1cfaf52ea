/*
 * Gson model of a file reply carrying a success flag, message, base64 payload and nested license
 * plate errors.
 */
package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

data class FileGuestResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("base64")
    val base64: String = "",
    @SerializedName("errors")
    val errors: GuestError = GuestError()
)
