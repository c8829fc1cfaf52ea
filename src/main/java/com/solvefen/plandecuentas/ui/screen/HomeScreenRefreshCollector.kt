/*
 * Flow collector that refreshes the paged order list on every emitted Unit, so any signal flow can
 * trigger a reload.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.paging.compose.LazyPagingItems
import com.solvefen.plandecuentas.domain.OrderDomain
import kotlinx.coroutines.flow.FlowCollector

class HomeScreenRefreshCollector(private val orders: LazyPagingItems<OrderDomain>): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        orders.refresh()
    }
}
