/*
 * Builds the effect block that turns the shared loading indicator on while the paged list fetches
 * another page at its end, and off otherwise.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

internal fun appendLoadingEffect(
    orderViewModel: OrderViewModel,
    orders: LazyPagingItems<OrderDomain>,
): suspend CoroutineScope.() -> Unit = {
    orderViewModel.showLoading(orders.loadState.append is LoadState.Loading)
}
