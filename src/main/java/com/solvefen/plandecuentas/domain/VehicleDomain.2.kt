package com.solvefen.plandecuentas.domain

import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity
import com.solvefen.plandecuentas.model.VehicleRequest

/**
 * Copies every field one to one, including the local sync bookkeeping (idLocal, syncStatus,
 * syncError, deletedLocal, updatedLocal and the local timestamps). A field added to both types
 * must be added here too, or it is silently dropped on save.
 */
fun domainToEntity(vehicle: VehicleDomain) : VehicleEntity = with(vehicle) {
    VehicleEntity(
        idLocal = idLocal,
        id = id,
        brand = brand,
        model = model,
        color = color,
        licensePlate = licensePlate,
        vehicleClass = vehicleClass,
        engineType = engineType,
        tractionType = tractionType,
        cylinderCapacity = cylinderCapacity,
        mileage = mileage,
        chassisNumber = chassisNumber,
        countryOfOrigin = countryOfOrigin,
        engineOil = engineOil,
        gearOil = gearOil,
        differentialOil = differentialOil,
        transferCaseOil = transferCaseOil,
        brakeFluidType = brakeFluidType,
        clutchFluidType = clutchFluidType,
        steeringFluidType = steeringFluidType,
        antifreezeFluidType = antifreezeFluidType,
        ownerName = ownerName,
        userId = userId,
        syncStatus = syncStatus,
        syncError = syncError,
        deletedLocal = deletedLocal,
        updatedLocal = updatedLocal,
        createdAtLocal = createdAtLocal,
        updatedAtLocal = updatedAtLocal,
        createdAt = createdAt,
        updatedAt = updatedAt,
        userName = userName
    )
}

/**
 * Exact inverse of domainToEntity: the same field list mapped back, so a round trip through the
 * entity keeps every value unchanged.
 */
fun entityToDomain(vehicleEntity: VehicleEntity): VehicleDomain = with(vehicleEntity) {
    VehicleDomain(
        idLocal = idLocal,
        id = id,
        brand = brand,
        model = model,
        color = color,
        licensePlate = licensePlate,
        vehicleClass = vehicleClass,
        engineType = engineType,
        tractionType = tractionType,
        cylinderCapacity = cylinderCapacity,
        mileage = mileage,
        chassisNumber = chassisNumber,
        countryOfOrigin = countryOfOrigin,
        engineOil = engineOil,
        gearOil = gearOil,
        differentialOil = differentialOil,
        transferCaseOil = transferCaseOil,
        brakeFluidType = brakeFluidType,
        clutchFluidType = clutchFluidType,
        steeringFluidType = steeringFluidType,
        antifreezeFluidType = antifreezeFluidType,
        ownerName = ownerName,
        userId = userId,
        syncStatus = syncStatus,
        syncError = syncError,
        deletedLocal = deletedLocal,
        updatedLocal = updatedLocal,
        createdAtLocal = createdAtLocal,
        updatedAtLocal = updatedAtLocal,
        createdAt = createdAt,
        updatedAt = updatedAt,
        userName = userName
    )
}

/**
 * A record that arrives as a request is treated as already matching the server: status SYNCED, no
 * error, not flagged as locally deleted or updated, and no local timestamps. idLocal is not
 * passed, so it takes the constructor default of VehicleDomain.
 */
fun requestToDomain(vehicleRequest: VehicleRequest): VehicleDomain = with(vehicleRequest) {
    VehicleDomain(
        id = id,
        brand = brand,
        model = model,
        color = color,
        licensePlate = licensePlate,
        vehicleClass = vehicleClass,
        engineType = engineType,
        tractionType = tractionType,
        cylinderCapacity = cylinderCapacity,
        mileage = mileage,
        chassisNumber = chassisNumber,
        countryOfOrigin = countryOfOrigin,
        engineOil = engineOil,
        gearOil = gearOil,
        differentialOil = differentialOil,
        transferCaseOil = transferCaseOil,
        brakeFluidType = brakeFluidType,
        clutchFluidType = clutchFluidType,
        steeringFluidType = steeringFluidType,
        antifreezeFluidType = antifreezeFluidType,
        ownerName = ownerName,
        userId = userId,
        syncStatus = SyncStatus.SYNCED,
        syncError = null,
        deletedLocal = false,
        updatedLocal = false,
        createdAtLocal = null,
        updatedAtLocal = null,
        createdAt = createdAt,
        updatedAt = updatedAt,
        userName = userName
    )
}

/**
 * Only the shared business fields go out. idLocal and all sync state stay on the device, so a
 * request never carries syncStatus, syncError or the local flags, and requestToDomain resets them
 * on the way back.
 */
fun domainToRequest(vehicle: VehicleDomain): VehicleRequest = with(vehicle) {
    VehicleRequest(
        id = id,
        brand = brand,
        model = model,
        color = color,
        licensePlate = licensePlate,
        vehicleClass = vehicleClass,
        engineType = engineType,
        tractionType = tractionType,
        cylinderCapacity = cylinderCapacity,
        mileage = mileage,
        chassisNumber = chassisNumber,
        countryOfOrigin = countryOfOrigin,
        engineOil = engineOil,
        gearOil = gearOil,
        differentialOil = differentialOil,
        transferCaseOil = transferCaseOil,
        brakeFluidType = brakeFluidType,
        clutchFluidType = clutchFluidType,
        steeringFluidType = steeringFluidType,
        antifreezeFluidType = antifreezeFluidType,
        ownerName = ownerName,
        userId = userId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        userName = userName
    )
}
