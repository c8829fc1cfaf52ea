package com.solvefen.plandecuentas.ui.screen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.viewModel.VehicleViewModel

class ServiceCardNavigation(
    private val vehicleViewModel: VehicleViewModel,
    private val item: OrderDomain,
    private val navController: NavController,
    private val isExpanded: MutableState<Boolean>
) {
    /**
     * Flips the card's expanded flag, stores the order's vehicle id, then navigates; the id is set
     * before navigate so the vehicle screen has it available.
     */
    suspend operator fun invoke() {
        isExpanded.value = !isExpanded.value
        vehicleViewModel.setVehicleId(item.vehicleId)
        navController.navigate("ui/screen/vehicle/IndexScreen")
    }
}
