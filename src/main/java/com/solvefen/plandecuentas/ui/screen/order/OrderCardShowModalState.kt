/*
 * Each call returns a new Compose Boolean state that starts as false, so hold the result to share
 * one state.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object OrderCardShowModalState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
