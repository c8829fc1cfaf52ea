/*
 * Callback that flips the shared search visibility flag, so two calls restore the original value.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.compose.runtime.MutableState

class HomeScreenToggleSearch(private val showTextSearch: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        showTextSearch.value = !showTextSearch.value
    }
}
