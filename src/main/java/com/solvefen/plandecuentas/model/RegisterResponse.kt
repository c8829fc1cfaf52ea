package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to the register call; errors is empty unless the API rejected a field.
 */
data class RegisterResponse(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("errors")
    val errors: ErrorsRegister = ErrorsRegister()
)
