/*
 * Feeds the stored menu, route and controller into DrawerContent for the order screen's drawer;
 * its refresh and close callbacks both run in the held coroutine scope, with refresh resetting
 * filters in three view models.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.solvefen.plandecuentas.data.Menu
import com.solvefen.plandecuentas.ui.components.DrawerContent
import com.solvefen.plandecuentas.viewModel.HomeViewModel
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DrawerSheetContent(
    private val screens: List<Menu>,
    private val route: String,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val homeViewModel: HomeViewModel,
    private val vehicleViewModel: VehicleViewModel,
    private val orderViewModel: OrderViewModel,
    private val drawerState: DrawerState
) {
    @Composable
    fun ColumnScope.Content() {
        DrawerContent(
            screens = screens,
            currentRoute = route,
            navController = navController,
            onRefresh = {
                scope.launch {
                    // Priority and, further down, sync status are passed their own current values,
                    // while every query is cleared to an empty string.
                    homeViewModel.setPriority(homeViewModel.priority.value)
                    homeViewModel.setQuery("")

                    // Refresh sets the vehicle id to 0.
                    vehicleViewModel.setVehicleId(0)
                    vehicleViewModel.setSyncStatus(vehicleViewModel.syncStatus.value)
                    vehicleViewModel.setQuery("")

                    orderViewModel.setQuery("")
                }
            },
            onCloseDrawer = {
                scope.launch {
                    // DrawerState.close is a suspend function, so it must run inside a launched
                    // coroutine rather than directly in the click lambda.
                    drawerState.close()
                }
            },
        )
    }
}
