package com.solvefen.plandecuentas.ui.components

import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.solvefen.plandecuentas.data.TabItem

/**
 * One tab per TabItem; the selection comes from the caller, and a click reports the tab's index
 * and then runs the tab's own action.
 */
@Composable
fun MyTabRowComponent(selectedTab: Int, tabs: List<TabItem>, onTabSelected: (Int) -> Unit) {
    TabRow(selectedTabIndex = selectedTab) {
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = selectedTab == index,
                onClick = {
                    onTabSelected(index)
                    tab.action()
                },
                text = { Text(text = tab.title) }
            )
        }
    }
}
