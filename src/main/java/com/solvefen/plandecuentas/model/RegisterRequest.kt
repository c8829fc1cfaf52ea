package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

/**
 * New user's name, email and password as sent to the register call.
 */
data class RegisterRequest(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("password")
    val password: String = ""
)
