/*
 * Fills a lazy list with one slot per paged item count, placeholders included, and hands each slot
 * to OrderItemContent.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.viewModel.OrderViewModel

internal fun LazyListScope.OrderListContent(
    orders: LazyPagingItems<OrderDomain>,
    orderViewModel: OrderViewModel,
) {
    // No keys are given, so slots are identified by position.
    items(orders.itemCount) { index -> OrderItemContent(orders, orderViewModel, index) }
}
