package com.solvefen.plandecuentas.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Supplies a fresh counter starting at zero for the cards' reset key.
 */
object HomeScreenResetKeyInitializer : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }
}
