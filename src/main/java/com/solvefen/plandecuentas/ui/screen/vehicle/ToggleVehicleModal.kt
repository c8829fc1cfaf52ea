package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.runtime.MutableState

// Alterna la visibilidad del modal del vehículo.
internal class ToggleVehicleModal(
    private val showModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Reads and writes the same state, so each call flips it; two calls bring it back.
        showModal.value = !showModal.value
    }
}
