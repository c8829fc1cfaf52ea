/*
 * Function object that forwards each search string unchanged to the vehicle view model's query
 * setter.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import com.solvefen.plandecuentas.viewModel.VehicleViewModel

class SearchQuerySetter(private val vehicleViewModel: VehicleViewModel) : (String) -> Unit {
    override fun invoke(query: String) = vehicleViewModel.setQuery(query)
}
