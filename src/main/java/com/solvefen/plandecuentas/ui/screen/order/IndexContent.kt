/*
 * Lays out the order screen: a tab row and a scrollable status tab row that forward clicks to the
 * view model, an optional search field, and a lazy list of paged orders. Two effects keyed on the
 * paging load states drive the view model's loading indicator.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.solvefen.plandecuentas.data.TabItem
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.ui.components.MyTabRowComponent
import com.solvefen.plandecuentas.ui.components.MyTextSearchComponent
import com.solvefen.plandecuentas.viewModel.OrderViewModel

@Composable
internal fun IndexContent(
    padding: PaddingValues,
    tabs: List<TabItem>,
    showTextSearch: MutableState<Boolean>,
    orders: LazyPagingItems<OrderDomain>,
    listState: LazyListState,
    tabSync: State<Int>,
    orderViewModel: OrderViewModel,
    tabStatus: State<Int>,
    tabsStatus: List<TabItem>,
    query: State<String>,
): Unit = Column(modifier = Modifier
        .padding(padding)
        .fillMaxSize()) {
        // Its highlight follows tabSync only, so a click shows once that state changes.
        MyTabRowComponent(
            selectedTab = tabSync.value,
            tabs = tabs,
            onTabSelected = TabSyncSelectAction(orderViewModel)
        )

        // Both this index and TabRowContent read tabStatus, so the indicator and the selected tab
        // agree.
        ScrollableTabRow(
            selectedTabIndex = tabStatus.value,
            modifier = Modifier.background(Color.White),
            contentColor = Color(0xFF8B3A48),
            edgePadding = 8.dp,
        ) {
            TabRowContent(tabsStatus, tabStatus, orderViewModel)
        }

        if (showTextSearch.value) {
            // Shown only while showTextSearch is true; its callback can hide it, and remember
            // keeps that callback across recompositions.
            MyTextSearchComponent(
                query = query.value,
                onSend = SearchQueryChanged(orderViewModel),
                onShowTextSearch = remember(showTextSearch) { SearchVisibilityChanged(showTextSearch) },
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Reruns on each refresh state change; both effects write one indicator, so whichever runs
        // last decides it.
        LaunchedEffect(orders.loadState.refresh, loadingEffect(orderViewModel, orders))

        LazyColumn(state = listState) {
            OrderListContent(orders, orderViewModel)
        }

        // Reruns on each append state change, covering pages appended after the first.
        LaunchedEffect(orders.loadState.append, appendLoadingEffect(orderViewModel, orders))
    }
