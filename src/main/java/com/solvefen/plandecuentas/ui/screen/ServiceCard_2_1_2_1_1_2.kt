package com.solvefen.plandecuentas.ui.screen

/**
 * Callback that intentionally does nothing when invoked.
 */
object ServiceCard_2_1_2_1_1_2 : () -> Unit {
    override fun invoke() {
    }
}
