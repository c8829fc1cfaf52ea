/*
 * Renders the screen's TopBar from the scope, drawer state, menu options and current title, and
 * wires three callbacks. One toggles the shared showTextSearch flag, one calls the vehicle view
 * model's nowVehicleSync, and one shows a fixed no-connection alert.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.solvefen.plandecuentas.data.DropdownMenu
import com.solvefen.plandecuentas.ui.components.TopBar
import com.solvefen.plandecuentas.viewModel.VehicleViewModel
import kotlinx.coroutines.CoroutineScope

class TopBarContent(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val options: List<DropdownMenu>,
    private val showTextSearch: MutableState<Boolean>,
    private val title: MutableState<String>,
    private val vehicleViewModel: VehicleViewModel
) {
    @Composable
    fun Content() = TopBar(
        scope = scope,
        drawerState = drawerState,
        title = title.value,
        options = options,
        onShowTextSearch = remember(showTextSearch) { { showTextSearch.value = !showTextSearch.value } },
        onSync = { vehicleViewModel.nowVehicleSync() },
        onAlert = { vehicleViewModel.showAlert("No hay conexión a internet.", false) }
    )
}
