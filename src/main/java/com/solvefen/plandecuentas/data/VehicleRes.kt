/*
 * Pairs a success flag and message with vehicle field errors.
 */
package com.solvefen.plandecuentas.data

import com.solvefen.plandecuentas.model.VehicleError

data class VehicleRes(
  val success: Boolean,
  val message: String,
  val errors: VehicleError
)
