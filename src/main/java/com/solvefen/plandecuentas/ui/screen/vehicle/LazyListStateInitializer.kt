/*
 * Supplies a new list state scrolled to the first item.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.foundation.lazy.LazyListState

object LazyListStateInitializer : () -> LazyListState {
    override fun invoke(): LazyListState = LazyListState()
}
