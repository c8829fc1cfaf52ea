/*
 * Builds the navigation drawer's body by passing the menu entries, current route and NavController
 * to DrawerContent, along with two callbacks. The refresh callback clears the search queries of
 * the home, vehicle and order view models and the selected vehicle id. It also passes each model's
 * current priority and sync status back to its setter. Both callbacks launch their work in the
 * supplied coroutine scope, because closing a DrawerState is a suspend call.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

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

class DrawerSheetContent(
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
    fun ColumnScope.Content() = DrawerContent(
        screens = screens,
        currentRoute = route,
        navController = navController,
        onRefresh = {
            scope.launch {
                // Hands the current priority back to its setter, so the filter keeps its value
                // while the setter still runs.
                homeViewModel.setPriority(homeViewModel.priority.value)
                homeViewModel.setQuery("")
                // Sets the selected vehicle id to 0, alongside the empty query strings set around
                // it.
                vehicleViewModel.setVehicleId(0)
                vehicleViewModel.setSyncStatus(vehicleViewModel.syncStatus.value)
                vehicleViewModel.setQuery("")
                orderViewModel.setQuery("")
            }
        },
        onCloseDrawer = {
            scope.launch {
                // Material3's DrawerState.close suspends while the drawer animates shut, so it
                // needs the launch above.
                drawerState.close()
            }
        }
    )
}
