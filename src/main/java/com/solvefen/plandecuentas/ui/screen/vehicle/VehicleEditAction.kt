package com.solvefen.plandecuentas.ui.screen.vehicle

import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.viewModel.VehicleViewModel

// Abre el formulario de edición del vehículo seleccionado.
internal class VehicleEditAction(
    private val vehicleViewModel: VehicleViewModel,
    private val item: VehicleDomain
) : () -> Unit {
    override fun invoke() {
        // Passes only the local id (getById matches id_local), so the form works from whatever the
        // view model holds for it rather than this snapshot of the item.
        vehicleViewModel.openEditForm(item.idLocal)
    }
}
