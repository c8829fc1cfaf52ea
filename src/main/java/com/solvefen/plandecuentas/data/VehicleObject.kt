/*
 * Maps stored string codes to the display labels shown for the coded oil and fluid fields.
 */
package com.solvefen.plandecuentas.data

object VehicleObject {
  /**
   * Looking up an absent or null code returns null.
   */
  var selectEngineOil = mapOf(
    "1" to "Mecánica",
    "2"  to "Automática",
  )

  var selectGearOil = mapOf(
    "1" to "Mecánica",
    "2"  to "Automática",
    "3"  to "CVT"
  )

  var selectBrakeFluidType = mapOf(
    "1" to "DOT3",
    "2" to "DOT4",
    "3" to "DOT5",
    "4" to "DOT5.1",
  )

  var selectClutchFluidType = mapOf(
    "1" to "DOT3",
    "2" to "DOT4",
    "3" to "DOT5",
    "4" to "DOT5.1",
  )
}
