/*
 * Shows the home loading indicator only while an order refresh is loading and the list is still
 * empty, so refreshes over items already shown stay silent.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.viewModel.HomeViewModel

class HomeScreenLoadingUpdate(
    private val homeViewModel: HomeViewModel,
    private val orders: LazyPagingItems<OrderDomain>
) {
    fun update() {
        homeViewModel.showLoading(orders.loadState.refresh is LoadState.Loading && orders.itemCount == 0)
    }
}
