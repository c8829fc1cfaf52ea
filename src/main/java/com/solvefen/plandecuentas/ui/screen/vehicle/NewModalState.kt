/*
 * Each call creates a new Compose Boolean state that starts at false, so no two callers share one
 * flag.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Estado inicial del modal: oculto.
internal object NewModalState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
