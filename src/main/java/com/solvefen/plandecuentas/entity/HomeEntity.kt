/*
 * Holds one order's dates, description, diagnosis, cost, status and priority together with display
 * fields of its vehicle, with every property mutable and defaulted so an instance can be created
 * empty and filled in later.
 */
package com.solvefen.plandecuentas.entity

import java.math.BigDecimal

/**
 * Dates stay as nullable strings, and status and priority default to the string "1".
 */
data class HomeEntity(
    var id: Int = 0,

    var orderNumber: String = "",

    // Fechas como String nullable
    var receivedDate: String? = null,
    var deliveryDate: String? = null,

    var problemDescription: String? = null,
    var diagnosis: String? = null,

    var finalCost: BigDecimal? = null,

    var status: String = "1",
    var priority: String = "1",

    /** ID del vehículo */
    var vehicleId: Int = 0,

    // Datos del vehículo para mostrar
    var brand: String = "",
    var licensePlate: String = "",
    var ownerName: String = "",
    var userName: String = "",
)
