package com.solvefen.plandecuentas.domain

import java.math.BigDecimal

/**
 * Every field has a default, so a no-argument instance exists; status and priority start as "1".
 * The nullable fields may stay null rather than empty.
 */
data class HomeDomain(
    val id: Int = 0,
    val orderNumber: String = "",
    val receivedDate: String? = null,
    val deliveryDate: String? = null,
    val problemDescription: String? = null,
    val diagnosis: String? = null,
    val finalCost: BigDecimal? = null,
    val status: String = "1",
    val priority: String = "1",
    val vehicleId: Int = 0,
    val brand: String = "",
    val licensePlate: String = "",
    val ownerName: String = "",
    val userName: String = ""
)
