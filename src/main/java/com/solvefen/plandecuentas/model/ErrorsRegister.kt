/*
 * Gson model holding registration validation messages as string lists for the name, email and
 * password fields.
 */
package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

data class ErrorsRegister(
    @SerializedName("name")
    val name: List<String> = emptyList(),
    @SerializedName("email")
    val email: List<String> = emptyList(),
    @SerializedName("password")
    val password: List<String> = emptyList()
)
