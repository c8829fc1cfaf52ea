/*
 * Clears search state across the three view models. Queries are emptied and the vehicle id becomes
 * 0, while priority and sync status are set again to their current values rather than to defaults.
 */
package com.solvefen.plandecuentas.ui.screen

import com.solvefen.plandecuentas.viewModel.HomeViewModel
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel

class HomeScreenResetFilters(
    private val homeViewModel: HomeViewModel,
    private val vehicleViewModel: VehicleViewModel,
    private val orderViewModel: OrderViewModel
) {
    fun reset() {
        homeViewModel.setPriority(homeViewModel.priority.value)
        homeViewModel.setQuery("")
        vehicleViewModel.setVehicleId(0)
        vehicleViewModel.setSyncStatus(vehicleViewModel.syncStatus.value)
        vehicleViewModel.setQuery("")
        orderViewModel.setQuery("")
    }
}
