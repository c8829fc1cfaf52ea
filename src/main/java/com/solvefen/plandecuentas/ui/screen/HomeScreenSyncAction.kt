/*
 * Callback that calls nowAllSync on the home view model and passes it the vehicle and order view
 * models. No coroutine is launched here, so the call runs on the caller's thread.
 */
package com.solvefen.plandecuentas.ui.screen

import com.solvefen.plandecuentas.viewModel.HomeViewModel
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel

class HomeScreenSyncAction(
    private val homeViewModel: HomeViewModel,
    private val vehicleViewModel: VehicleViewModel,
    private val orderViewModel: OrderViewModel
): () -> Unit {
    override fun invoke() {
        homeViewModel.nowAllSync(vehicleViewModel, orderViewModel)
    }
}
