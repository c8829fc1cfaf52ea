/*
 * Holds a label and its text as two plain strings.
 */
package com.solvefen.plandecuentas.data

data class TextView(

    val label: String,
    val text: String

)
