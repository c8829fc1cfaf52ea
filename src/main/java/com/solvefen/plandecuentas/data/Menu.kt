/*
 * Declares three navigation entries as singletons, each pairing a drawable icon and a title with a
 * ruta string.
 */
package com.solvefen.plandecuentas.data

import com.solvefen.plandecuentas.R

/**
 * A when over Menu can omit else, since these three objects are the only cases.
 */
sealed class Menu(val icon: Int, val title: String, val ruta: String) {
    object HomeScreen :
        Menu(R.drawable.baseline_home_24, "Inicio", "ui/screen/HomeScreen")
    object VehicleScreen :
        Menu(R.drawable.baseline_directions_car_24, "Vehiculos", "ui/screen/vehicle/IndexScreen")
    object OrderScreen :
        Menu(R.drawable.baseline_discount_24, "Servicios", "ui/screen/order/IndexScreen")
}
