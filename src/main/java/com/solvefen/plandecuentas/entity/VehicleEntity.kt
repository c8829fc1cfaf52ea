package com.solvefen.plandecuentas.entity

/**
 * Data class, so equals, hashCode and copy cover every field, sync flags and timestamps included.
 * Two entities for the same vehicle differing only in syncStatus or updatedLocal compare unequal.
 * Every field defaults, so a no-argument construction yields SYNCED with idLocal and id both zero.
 */
data class VehicleEntity(
    var idLocal: Int = 0,
    var id: Int = 0,
    var brand: String = "",
    var model: String? = null,
    var color: String? = null,
    var licensePlate: String = "",
    var vehicleClass: String? = null,
    var engineType: String? = null,
    var tractionType: String? = null,
    var cylinderCapacity: String? = null,
    var mileage: String? = null,
    var chassisNumber: String? = null,
    var countryOfOrigin: String? = null,
    var engineOil: String? = null,
    var gearOil: String? = null,
    var differentialOil: String? = null,
    var transferCaseOil: String? = null,
    var brakeFluidType: String? = null,
    var clutchFluidType: String? = null,
    var steeringFluidType: String? = null,
    var antifreezeFluidType: String? = null,
    var ownerName: String = "",
    var userId: Int = 0,
    var syncStatus: SyncStatus = SyncStatus.SYNCED,
    var syncError: String? = null,
    var deletedLocal: Boolean = false,
    var updatedLocal: Boolean = false,
    var createdAtLocal: Long? = null,
    var updatedAtLocal: Long? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var userName: String = ""
)
