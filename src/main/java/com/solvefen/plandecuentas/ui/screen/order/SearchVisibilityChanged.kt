/*
 * Builds a callback that stores the wanted search visibility in shared state.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.runtime.MutableState

internal fun SearchVisibilityChanged(showTextSearch: MutableState<Boolean>): (Boolean) -> Unit =
    { showTextSearch.value = it }
