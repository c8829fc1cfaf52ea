/*
 * Creates observable search-visibility state that starts true, so the search field shows at first.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowTextSearchInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
