package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

/**
 * Credentials sent to the login call.
 */
data class LoginRequest(
    @SerializedName("email")
    val email: String = "",
    @SerializedName("password")
    val password: String = ""
)
