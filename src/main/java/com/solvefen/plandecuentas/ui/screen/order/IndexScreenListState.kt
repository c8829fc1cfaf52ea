/*
 * Each call supplies a new LazyListState that starts at the first item.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.foundation.lazy.LazyListState

object IndexScreenListState : () -> LazyListState {
    override fun invoke(): LazyListState {
        return LazyListState()
    }
}
