package com.solvefen.plandecuentas.ui.screen.order

import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.viewModel.OrderViewModel

/**
 * Opens the edit form for the order captured at construction, identified by its local id (getById matches id_local).
 */
class OrderCardEditAction(
    private val orderViewModel: OrderViewModel,
    private val item: OrderDomain
) : () -> Unit {
    override fun invoke() {
        orderViewModel.openEditForm(item.idLocal)
    }
}
