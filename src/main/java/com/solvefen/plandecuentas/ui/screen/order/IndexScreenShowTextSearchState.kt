/*
 * Each call returns a new Compose Boolean state that starts as true, so callers must keep one
 * instance to share it.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IndexScreenShowTextSearchState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
