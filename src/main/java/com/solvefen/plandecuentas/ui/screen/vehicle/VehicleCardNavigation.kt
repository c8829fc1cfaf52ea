/*
 * Fills the order view model from a chosen vehicle, then opens the order screen. Since invoke
 * suspends, it must run in a coroutine, and all three setter calls finish before navigation.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.navigation.NavController

import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.viewModel.OrderViewModel

class VehicleCardNavigation(
    private val orderViewModel: OrderViewModel,
    private val item: VehicleDomain,
    private val navController: NavController
) {
    suspend operator fun invoke() {
        orderViewModel.onHeader(item.brand, item.licensePlate)
        orderViewModel.setVehicleId(item.id)
        orderViewModel.setStatus(orderViewModel.status.value)
        navController.navigate(route = "ui/screen/order/IndexScreen")
    }
}
