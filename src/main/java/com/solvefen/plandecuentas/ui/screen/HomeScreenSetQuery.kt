/*
 * Callback that forwards each search text change straight to the home view model's query.
 */
package com.solvefen.plandecuentas.ui.screen

import com.solvefen.plandecuentas.viewModel.HomeViewModel

class HomeScreenSetQuery(private val homeViewModel: HomeViewModel): (String) -> Unit {
    override fun invoke(value: String) {
        homeViewModel.setQuery(value)
    }
}
