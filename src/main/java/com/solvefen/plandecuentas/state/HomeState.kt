/*
 * Holds HomeRequest items and priority error messages alongside loading, message and success
 * flags, all empty or false by default.
 */
package com.solvefen.plandecuentas.state

import com.solvefen.plandecuentas.model.HomeRequest

data class HomeState(
    val errorPriority: List<String> = emptyList(),
    val data: List<HomeRequest> = emptyList(),
    val isLoading: Boolean = false,
    val message: String = "",
    val success: Boolean = false
)
