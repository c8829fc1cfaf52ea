package com.solvefen.plandecuentas.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Supplies the search-visibility flag, starting true so the field shows at first.
 */
object HomeScreenShowTextSearchInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
