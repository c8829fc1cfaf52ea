/*
 * Each call inverts the given Boolean state, so the outcome depends on its value at call time.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.runtime.MutableState

class OrderCardShowModalToggle(
    private val showModal: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val current = showModal.value
        showModal.value = !current
    }
}
