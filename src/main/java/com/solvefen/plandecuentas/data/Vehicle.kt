/*
 * Holds one vehicle record as a fixed set of DataModel values covering identity, specifications,
 * fluid types, owner and user names, and creation and update stamps.
 */
package com.solvefen.plandecuentas.data

/**
 * All 23 parameters are required and have no defaults, so every caller must pass each field.
 * Equality, copy and componentN follow this order, so reordering parameters changes destructuring
 * positions.
 */
data class Vehicle(
    val brand: DataModel,
    val model: DataModel,
    val color: DataModel,
    val licensePlate: DataModel,
    val vehicleClass: DataModel,
    val engineType: DataModel,
    val tractionType: DataModel,
    val cylinderCapacity: DataModel,
    val mileage: DataModel,
    val chassisNumber: DataModel,
    val countryOfOrigin: DataModel,
    val engineOil: DataModel,
    val gearOil: DataModel,
    val differentialOil: DataModel,
    val transferCaseOil: DataModel,
    val brakeFluidType: DataModel,
    val clutchFluidType: DataModel,
    val steeringFluidType: DataModel,
    val antifreezeFluidType: DataModel,
    val ownerName: DataModel,
    val userName: DataModel,
    val createdAt: DataModel,
    val updatedAt: DataModel,
)
