/*
 * Function object that writes the given flag into the shared search-visibility state.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.runtime.MutableState

class ShowTextSearchSetter(private val showTextSearch: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) { showTextSearch.value = value }
}
