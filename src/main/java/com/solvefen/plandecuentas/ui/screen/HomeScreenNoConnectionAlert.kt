/*
 * Callback that raises the home view model's alert with a fixed no-connection message and a false
 * flag.
 */
package com.solvefen.plandecuentas.ui.screen

import com.solvefen.plandecuentas.viewModel.HomeViewModel

class HomeScreenNoConnectionAlert(private val homeViewModel: HomeViewModel): () -> Unit {
    override fun invoke() {
        homeViewModel.showAlert("No hay conexión a internet.", false)
    }
}
