/*
 * Callback that writes its argument into the shared show-text-search state, so readers of that
 * state recompose.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.compose.runtime.MutableState

class HomeScreenSetShowTextSearch(private val showTextSearch: MutableState<Boolean>): (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        showTextSearch.value = value
    }
}
