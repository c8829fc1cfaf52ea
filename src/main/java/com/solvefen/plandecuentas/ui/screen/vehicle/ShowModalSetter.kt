package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.runtime.MutableState

// Fija la visibilidad del modal del vehículo.
internal class ShowModalSetter(private val showModal: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // Writing the current value again leaves the modal as it is.
        showModal.value = visible
    }
}
