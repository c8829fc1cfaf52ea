package com.solvefen.plandecuentas.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Supplies a title state that starts as an empty string.
 */
object HomeScreen_title_2 : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
