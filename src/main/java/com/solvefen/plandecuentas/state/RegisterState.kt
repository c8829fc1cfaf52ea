/*
 * Holds name, email and password inputs with one error list per field, plus loading, message and
 * success flags.
 */
package com.solvefen.plandecuentas.state

/**
 * Every field has a default, so RegisterState() starts blank and copy() changes only named fields.
 */
data class RegisterState (
    val inputName: String = "",
    val inputEmail: String = "",
    val inputPassword: String = "",
    val errorName: List<String> = emptyList(),
    val errorEmail: List<String> = emptyList(),
    val errorPassword: List<String> = emptyList(),
    val isLoading: Boolean = false,
    val message: String = "",
    val success: Boolean = false
)
