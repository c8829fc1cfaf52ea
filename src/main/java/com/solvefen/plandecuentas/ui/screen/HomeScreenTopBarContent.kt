/*
 * Renders the home top bar by giving TopBar the scope, drawer state, current title and dropdown
 * options, plus three callbacks: toggle search, sync everything and show the no-connection alert.
 * Reading title.value here recomposes the bar when the title changes.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.solvefen.plandecuentas.data.DropdownMenu
import com.solvefen.plandecuentas.ui.components.TopBar
import com.solvefen.plandecuentas.viewModel.HomeViewModel
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel
import kotlinx.coroutines.CoroutineScope

class HomeScreenTopBarContent(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val options: List<DropdownMenu>,
    private val showTextSearch: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val homeViewModel: HomeViewModel,
    private val vehicleViewModel: VehicleViewModel,
    private val orderViewModel: OrderViewModel
) {
    @Composable
    operator fun invoke() {
        // Only the toggle callback is remembered, keyed on the state object, so it stays the same
        // across recompositions. The sync and alert callbacks are new instances on every
        // recomposition.
        TopBar(
            scope,
            drawerState,
            title.value,
            options,
            remember(showTextSearch) { HomeScreenToggleSearch(showTextSearch) },
            HomeScreenSyncAction(homeViewModel, vehicleViewModel, orderViewModel),
            HomeScreenNoConnectionAlert(homeViewModel)
        )
    }
}
