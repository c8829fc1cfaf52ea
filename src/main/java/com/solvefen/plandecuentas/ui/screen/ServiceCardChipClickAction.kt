package com.solvefen.plandecuentas.ui.screen

/**
 * Callback that intentionally does nothing when invoked.
 */
object ServiceCardChipClickAction : () -> Unit {
    override fun invoke() {
    }
}
