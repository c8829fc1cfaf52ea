/*
 * Writes the passed flag straight into the given state, so the result does not depend on the
 * current value.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.runtime.MutableState

class OrderCardShowModalSetter(
    private val showModal: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        showModal.value = show
    }
}
