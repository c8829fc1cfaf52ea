/*
 * Wraps the view model's showAlert as a plain two-argument callback.
 */
package com.solvefen.plandecuentas.viewModel

internal fun vehicleAlert(model: VehicleViewModel): (String, Boolean) -> Unit =
    { msg, flag -> model.showAlert(msg, flag) }
