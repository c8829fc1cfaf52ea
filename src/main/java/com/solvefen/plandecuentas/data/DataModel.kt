/*
 * Holds text and label strings plus a placeholder and six string lists, all empty by default, so
 * callers may pass just text and label.
 */
package com.solvefen.plandecuentas.data

data class DataModel(
    val text: String,
    val label: String,
    val placeholder: String = "",
    val required: List<String> = emptyList(),
    val max: List<String> = emptyList(),
    val min: List<String> = emptyList(),
    val integer: List<String> = emptyList(),
    val numeric: List<String> = emptyList(),
    val list: List<String> = emptyList()
)
