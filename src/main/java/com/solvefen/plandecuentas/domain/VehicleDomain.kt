/*
 * Converts vehicle records between a mutable domain model, a stored entity and a network request.
 * The entity mappers copy all 32 properties by name in both directions, including the local sync
 * bookkeeping. The request mappers share only 25 properties: idLocal and the six sync and
 * local-timestamp fields are not part of a request. Going request to domain therefore resets that
 * local state, and going domain to request discards it.
 */
package com.solvefen.plandecuentas.domain

import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity
import com.solvefen.plandecuentas.model.VehicleRequest

/**
 * Every property is a var with a default, so VehicleDomain() is a blank vehicle: both ids 0, empty
 * brand, plate, owner and user name, and status SYNCED. Because it is a data class, equals and
 * copy cover all 32 properties, sync flags included. Two copies of the same vehicle that differ
 * only in updatedAtLocal are therefore not equal. The remote timestamps createdAt and updatedAt
 * are kept as strings, while the local ones are Long.
 */
data class VehicleDomain(
    var idLocal: Int = 0,                   // ID local
    var id: Int = 0,                        // ID remoto
    var brand: String = "",                 // Marca del vehículo
    var model: String? = null,              // Modelo
    var color: String? = null,              // Color del vehículo
    var licensePlate: String = "",          // Placa del vehículo
    var vehicleClass: String? = null,       // Clase de vehículo
    var engineType: String? = null,         // Tipo de motor
    var tractionType: String? = null,       // Tipo de tracción
    var cylinderCapacity: String? = null,   // Cilindraje
    var mileage: String? = null,            // Kilometraje
    var chassisNumber: String? = null,      // Número de chasís (VIN)
    var countryOfOrigin: String? = null,    // País de origen
    var engineOil: String? = null,          // Tipo de aceite de motor
    var gearOil: String? = null,            // Tipo de aceite de cambio
    var differentialOil: String? = null,    // Tipo de aceite diferencial
    var transferCaseOil: String? = null,    // Tipo de aceite caja de transferencia
    var brakeFluidType: String? = null,     // Tipo de líquido de freno
    var clutchFluidType: String? = null,    // Tipo de líquido de clutch
    var steeringFluidType: String? = null,  // Tipo de líquido de dirección
    var antifreezeFluidType: String? = null,// Tipo de anticongelante
    var ownerName: String = "",             // Nombre del dueño
    var userId: Int = 0,                    // ID del usuario
    var syncStatus: SyncStatus = SyncStatus.SYNCED,
    var syncError: String? = null,
    var deletedLocal: Boolean = false,
    var updatedLocal: Boolean = false,
    var createdAtLocal: Long? = null,
    var updatedAtLocal: Long? = null,
    var createdAt: String? = null, // Fecha de registro
    var updatedAt: String? = null,
    var userName: String = "",
)

/**
 * Copies each domain property onto the entity constructor by name, with no validation or
 * defaulting. Inside with(vehicle) the bare names read the domain's properties. Named arguments
 * keep the mapping correct even if either constructor reorders its parameters.
 */
fun domainToEntity(vehicle: VehicleDomain) : VehicleEntity = with(vehicle) {
    // A property added to VehicleDomain is not stored unless it is also listed here and in
    // entityToDomain.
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
 * Mirrors domainToEntity by passing the same 32 names in the opposite direction. This keeps sync
 * status, errors, and the deleted and updated flags intact when a stored row is loaded.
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
 * Builds a domain vehicle from request data and sets every local tracking field explicitly.
 * idLocal is not passed, so it takes its default of 0. For example, a request with id 15 yields
 * idLocal 0, id 15, SYNCED, no syncError, both flags false and both local timestamps null.
 */
fun requestToDomain(vehicleRequest: VehicleRequest): VehicleDomain = with(vehicleRequest) {
    // The sync values are written out even though they equal the constructor defaults, so a change
    // to those defaults would not affect records built here.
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
 * Passes 25 of the 32 domain properties and omits idLocal, syncStatus, syncError, deletedLocal,
 * updatedLocal, createdAtLocal and updatedAtLocal. A domain value sent through domainToRequest and
 * then requestToDomain comes back with id and data unchanged. Its local state, however, returns
 * reset to idLocal 0, SYNCED and no pending flags.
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
