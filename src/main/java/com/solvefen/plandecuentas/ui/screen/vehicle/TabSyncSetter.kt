/*
 * Function object that forwards a tab index unchanged to the vehicle view model's setTabSync.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import com.solvefen.plandecuentas.viewModel.VehicleViewModel

class TabSyncSetter(private val vehicleViewModel: VehicleViewModel) : (Int) -> Unit {
    override fun invoke(index: Int) = vehicleViewModel.setTabSync(index)
}
