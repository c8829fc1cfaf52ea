/*
 * Emits one status tab per entry, using its list position as the index passed to the click and
 * title helpers.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.solvefen.plandecuentas.data.TabItem
import com.solvefen.plandecuentas.viewModel.OrderViewModel

@Composable
internal fun TabRowContent(
    tabsStatus: List<TabItem>,
    tabStatus: State<Int>,
    orderViewModel: OrderViewModel,
) {
    // A tab is selected only when tabStatus equals its position, so an out-of-range value selects
    // none.
    tabsStatus.forEachIndexed { index, tab ->
        Tab(
            selected = tabStatus.value == index,
            onClick = TabClickAction(orderViewModel, index, tab),
            text = { TabTitleContent(tab, index, tabStatus) }
        )
    }
}
