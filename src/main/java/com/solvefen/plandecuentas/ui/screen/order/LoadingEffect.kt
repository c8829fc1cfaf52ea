package com.solvefen.plandecuentas.ui.screen.order

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

// Shows the loading indicator only while the first page is being loaded.
internal fun loadingEffect(
    orderViewModel: OrderViewModel,
    orders: LazyPagingItems<OrderDomain>,
): suspend CoroutineScope.() -> Unit = {
    orderViewModel.showLoading(orders.loadState.refresh is LoadState.Loading && orders.itemCount == 0)
}
