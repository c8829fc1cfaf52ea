/*
 * Pairs a title string with a no-argument callback action.
 */
package com.solvefen.plandecuentas.data

data class TabItem(
    val title: String,
    val action: () -> Unit
)
