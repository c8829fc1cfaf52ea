/*
 * Gson model holding login validation messages as string lists for email and password.
 */
package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

data class ErrorsLogin(
    @SerializedName("email")
    val email: List<String> = emptyList(),
    @SerializedName("password")
    val password: List<String> = emptyList()
)
