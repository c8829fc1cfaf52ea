/*
 * Callback that passes a selected tab index, unchanged, to the home view model's tab priority.
 */
package com.solvefen.plandecuentas.ui.screen

import com.solvefen.plandecuentas.viewModel.HomeViewModel

class HomeScreenSetTabPriority(private val homeViewModel: HomeViewModel): (Int) -> Unit {
    override fun invoke(index: Int) {
        homeViewModel.setTabPriority(index)
    }
}
