/*
 * Holds email and password inputs, a separate error list for each, and loading, message and
 * success flags.
 */
package com.solvefen.plandecuentas.state

data class LoginState(
    val inputEmail: String = "",
    val inputPassword: String = "",
    val errorEmail: List<String> = emptyList(),
    val errorPassword: List<String> = emptyList(),
    val isLoading: Boolean = false,
    val message: String = "",
    val success: Boolean = false
)
