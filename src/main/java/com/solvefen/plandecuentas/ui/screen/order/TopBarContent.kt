/*
 * Builds the order screen's top bar from the view model's brand and license plate, passing TopBar
 * callbacks that toggle a shared search-visibility flag, start an order sync, or show a
 * no-connection alert.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.solvefen.plandecuentas.data.DropdownMenu
import com.solvefen.plandecuentas.ui.components.TopBar
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

internal class TopBarContent(
    private val orderViewModel: OrderViewModel,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val options: List<DropdownMenu>,
    private val showTextSearch: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        // For brand 'X' and plate 'ABC123' the title reads 'X - PLACA ABC123'.
        val title = orderViewModel.brand + " - PLACA " + orderViewModel.licensePlate
        // Keyed on showTextSearch, so the same toggle lambda is kept across recompositions until a
        // different state object is passed.
        val toggleTextSearch: () -> Unit = remember(showTextSearch) {
            { showTextSearch.value = !showTextSearch.value }
        }
        TopBar(
            scope = scope,
            drawerState = drawerState,
            title = title,
            options = options,
            onShowTextSearch = toggleTextSearch,
            onSync = { orderViewModel.nowOrderSync() },
            onAlert = { orderViewModel.showAlert("No hay conexión a internet.", false) },
        )
    }
}
