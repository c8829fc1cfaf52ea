package com.solvefen.plandecuentas.ui.screen.order

import androidx.paging.compose.LazyPagingItems
import com.solvefen.plandecuentas.domain.OrderDomain
import kotlinx.coroutines.flow.FlowCollector

/**
 * Vuelve a consultar la lista de pedidos cada vez que el flujo emite.
 */
internal class OrdersRefreshCollector(
    private val orders: LazyPagingItems<OrderDomain>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Each emission triggers a full paging reload. The Unit value carries nothing; only the
        // timing of emissions matters.
        orders.refresh()
    }
}
