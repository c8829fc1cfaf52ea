package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to login and logout; on success data holds the token and the user, on failure errors holds
 * the field messages.
 */
data class LoginResponse(
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("errors")
    val errors: ErrorsLogin = ErrorsLogin()
) {
    /**
     * token defaults to empty when absent, and the private client sends no header for an empty
     * token.
     */
    data class Data(
        @SerializedName("token")
        val token: String = "",
        @SerializedName("user")
        val user: User? = null
    )

    /**
     * status reads false whenever the reply leaves it out.
     */
    data class User(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("email")
        val email: String = "",
        @SerializedName("status")
        val status: Boolean = false
    )
}
