/*
 * Builds the navigation drawer body. It passes the menu entries, the current route and the
 * navigation controller to DrawerContent, together with two callbacks. One callback resets the
 * home, vehicle and order filters, and the other closes the drawer. Both callbacks launch their
 * work in the supplied scope.
 */
package com.solvefen.plandecuentas.ui.screen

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

class HomeScreenDrawerContent(
    private val screens: List<Menu>,
    private val route: String,
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val homeViewModel: HomeViewModel,
    private val vehicleViewModel: VehicleViewModel,
    private val orderViewModel: OrderViewModel,
    private val drawerState: DrawerState
) {
    /**
     * As a ColumnScope extension, this can only be called inside a column scope, such as a drawer
     * sheet's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Both action objects are created again on each recomposition, because nothing here
        // remembers them.
        DrawerContent(
            screens,
            route,
            navController,
            HomeScreenResetAction(scope, homeViewModel, vehicleViewModel, orderViewModel),
            HomeScreenCloseDrawerAction(scope, drawerState)
        )
    }
}
