/*
 * Callable taking an Int that forwards it unchanged to the view model as the selected sync tab.
 */
package com.solvefen.plandecuentas.ui.screen.order

import com.solvefen.plandecuentas.viewModel.OrderViewModel

/** Cambia la pestaña de sincronización seleccionada. */
internal class TabSyncSelectAction(
    private val orderViewModel: OrderViewModel,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        orderViewModel.setTabSync(value)
    }
}
