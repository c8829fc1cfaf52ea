/*
 * Flips the shared dialog flag on each call, so two calls restore its value.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.runtime.MutableState

class OpenDialogToggle(
    private val openDialogView: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openDialogView.value = !openDialogView.value
    }
}
