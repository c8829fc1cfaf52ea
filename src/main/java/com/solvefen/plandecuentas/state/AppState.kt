/*
 * Immutable loading, message and success flags, defaulting to idle and empty.
 */
package com.solvefen.plandecuentas.state

data class AppState (
    val isLoading: Boolean = false,
    val message: String = "",
    val success: Boolean = false
)
