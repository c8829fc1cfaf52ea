/*
 * Click handler for one tab that records its index as the view model's tab status before running
 * the tab's own action.
 */
package com.solvefen.plandecuentas.ui.screen.order

import com.solvefen.plandecuentas.data.TabItem
import com.solvefen.plandecuentas.viewModel.OrderViewModel

/** Selecciona la pestaña y ejecuta su acción. */
internal class TabClickAction(
    private val orderViewModel: OrderViewModel,
    private val index: Int,
    private val tab: TabItem,
) : () -> Unit {
    override fun invoke() {
        orderViewModel.setTabStatus(index)
        tab.action()
    }
}
