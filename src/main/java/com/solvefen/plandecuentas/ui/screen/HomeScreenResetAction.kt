/*
 * Exposes filter resetting as a no-argument callback. Each call launches a coroutine in the given
 * scope, and that coroutine runs HomeScreenResetFilters over the home, vehicle and order view
 * models.
 */
package com.solvefen.plandecuentas.ui.screen

import com.solvefen.plandecuentas.viewModel.HomeViewModel
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeScreenResetAction(
    private val scope: CoroutineScope,
    private val homeViewModel: HomeViewModel,
    private val vehicleViewModel: VehicleViewModel,
    private val orderViewModel: OrderViewModel
): () -> Unit {
    override fun invoke() {
        scope.launch {
            HomeScreenResetFilters(homeViewModel, vehicleViewModel, orderViewModel).reset()
        }
    }
}
