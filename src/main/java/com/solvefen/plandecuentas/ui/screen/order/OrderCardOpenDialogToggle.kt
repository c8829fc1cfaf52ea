/*
 * Each call inverts the given Boolean state, so its readers recompose, and two calls restore the
 * starting value.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.runtime.MutableState

class OrderCardOpenDialogToggle(
    private val openDialogView: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val current = openDialogView.value
        openDialogView.value = !current
    }
}
