/*
 * Draws the vehicle list screen inside the scaffold padding: a tab row, an optional search field
 * and a paged list of vehicle cards. All state, view models and navigation come in through the
 * constructor, so invoke only reads and wires them. Two launched effects pass the paging load
 * states on to the vehicle view model.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.solvefen.plandecuentas.data.TabItem
import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.ui.components.MyTabRowComponent
import com.solvefen.plandecuentas.ui.components.MyTextSearchComponent
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel

import kotlinx.coroutines.CoroutineScope

class IndexScreenContent(
    private val tabs: List<TabItem>,
    private val showTextSearch: MutableState<Boolean>,
    private val vehicles: LazyPagingItems<VehicleDomain>,
    private val listState: LazyListState,
    private val tabSync: State<Int>,
    private val vehicleViewModel: VehicleViewModel,
    private val query: State<String>,
    private val orderViewModel: OrderViewModel,
    private val navController: NavController,
    private val scope: CoroutineScope
) {
    /**
     * Must be called from composable code; reading tabSync.value, showTextSearch.value and
     * query.value subscribes the column to them, so a change to any of them recomposes it.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(modifier = Modifier
            .padding(innerPadding)
            .fillMaxSize())
        {
            // Built anew on each recomposition, while the visibility setter below is remembered
            // and rebuilt only when a different showTextSearch instance is passed.
            val onSearchQueryChange: (String) -> Unit = SearchQuerySetter(vehicleViewModel)
            val onSearchVisibility: (Boolean) -> Unit = remember(showTextSearch) { ShowTextSearchSetter(showTextSearch) }
            val onTabSelected: (Int) -> Unit = TabSyncSetter(vehicleViewModel)
            MyTabRowComponent(tabSync.value, tabs, onTabSelected)
            if (showTextSearch.value) {
                MyTextSearchComponent(query.value, onSearchQueryChange, onSearchVisibility)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Restarts whenever the refresh load state changes, for example from Loading to
            // NotLoading, cancelling any earlier run of the updater.
            LaunchedEffect(vehicles.loadState.refresh) { LoadingStateUpdater(vehicleViewModel, vehicles).update() }
            LazyColumn(
                state = listState,
            )  {
                // Indexing vehicles lets the paging library load nearby pages; a null entry is a
                // placeholder not yet loaded and gets neither a card nor a spacer.
                items(vehicles.itemCount) { index ->
                    val item = vehicles[index]
                    if (item != null) {
                        VehicleCard(item, vehicleViewModel, orderViewModel, navController, scope)
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
            // Keyed on the append state, so it runs when the next page starts or stops loading:
            // Loading sends true, while NotLoading or Error sends false.
            LaunchedEffect(vehicles.loadState.append) {
                val showLoading = vehicles.loadState.append is LoadState.Loading
                vehicleViewModel.showLoading(showLoading)
            }
        }
    }
}
