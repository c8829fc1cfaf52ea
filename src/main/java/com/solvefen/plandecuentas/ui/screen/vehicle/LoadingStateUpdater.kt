/*
 * Tells the vehicle view model to show the loading indicator only while the paged list is in its
 * refresh load and still holds no items.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.viewModel.VehicleViewModel

class LoadingStateUpdater(
    private val vehicleViewModel: VehicleViewModel,
    private val vehicles: LazyPagingItems<VehicleDomain>
) {
    suspend fun update() = vehicleViewModel.showLoading(vehicles.loadState.refresh is LoadState.Loading && vehicles.itemCount == 0)
}
