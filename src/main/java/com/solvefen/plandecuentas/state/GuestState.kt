/*
 * Holds license plate input, its error messages, and loading, message and success flags.
 */
package com.solvefen.plandecuentas.state

data class GuestState(
    val inputLicensePlate: String = "",
    val errorLicensePlate: List<String> = emptyList(),
    val isLoading: Boolean = false,
    val message: String = "",
    val success: Boolean = false
)
