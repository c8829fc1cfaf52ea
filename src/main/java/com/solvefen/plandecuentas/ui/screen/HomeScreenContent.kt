package com.solvefen.plandecuentas.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.solvefen.plandecuentas.data.TabItem
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.ui.components.MyTabRowComponent
import com.solvefen.plandecuentas.ui.components.MyTextSearchComponent
import com.solvefen.plandecuentas.viewModel.HomeViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the home screen's state and callbacks; invoking it draws tabs, optional search and the
 * paged order list.
 */
class HomeScreenContent(
    private val tabs: List<TabItem>,
    private val showTextSearch: MutableState<Boolean>,
    private val orders: LazyPagingItems<OrderDomain>,
    private val listState: LazyListState,
    private val tabPriority: State<Int>,
    private val homeViewModel: HomeViewModel,
    private val query: State<String>,
    private val navController: NavController,
    private val vehicleViewModel: VehicleViewModel,
    private val scope: CoroutineScope,
    private val resetKey: MutableState<Int>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The selected tab comes from view model state; a click only forwards the index, and
            // the row moves once that state changes.
            MyTabRowComponent(
                selectedTab = tabPriority.value,
                tabs = tabs
            ) { tabIndex ->
                homeViewModel.setTabPriority(tabIndex)
            }


            if (showTextSearch.value) {
                MyTextSearchComponent(
                    query = query.value,
                    onSend = homeViewModel::setQuery,
                    onShowTextSearch = remember(showTextSearch) {
                        {
                            // Toggles the shared flag, so this click hides the search field itself
                            // until something sets the flag back to true.
                            showTextSearch.value = !showTextSearch.value
                        }
                    }
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Keyed on the refresh state, so the loading indicator is updated only when a full
            // reload starts or ends, not on every recomposition.
            LaunchedEffect(orders.loadState.refresh) {
                homeViewModel.showLoading(orders.loadState.refresh is LoadState.Loading)
            }

            LazyColumn(
                state = listState
            ) {
                items(orders.itemCount) {
                    // Indexing the paging items can trigger loading further pages; a slot not yet
                    // loaded returns null and renders nothing, spacer included.
                    val item = orders[it]
                    if (item != null) {
                        ServiceCard(item, resetKey.value, navController, vehicleViewModel, scope)
                        Spacer(modifier = Modifier.height(6.dp))
                    }

                }
            }
            // Append has its own effect: the indicator also shows while the next page loads at the
            // list's end. Whichever of the two effects runs last sets the visible value.
            LaunchedEffect(orders.loadState.append) {
                homeViewModel.showLoading(orders.loadState.append is LoadState.Loading)
            }

        }
    }


}
