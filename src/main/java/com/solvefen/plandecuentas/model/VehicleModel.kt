/*
 * Turns a VehicleError into one readable message string.
 */
package com.solvefen.plandecuentas.model

/**
 * Collects the lists in declaration order, flattens them, drops blank entries and joins with ", ";
 * e.g. brand ["required"] and mileage ["", "too high"] give "required, too high", and no messages
 * give "".
 */
fun VehicleError.errorsToString(): String =
    listOf(
        brand,
        model,
        color,
        licensePlate,
        vehicleClass,
        engineType,
        tractionType,
        cylinderCapacity,
        mileage,
        chassisNumber,
        countryOfOrigin,
        engineOil,
        gearOil,
        differentialOil,
        transferCaseOil,
        brakeFluidType,
        clutchFluidType,
        steeringFluidType,
        antifreezeFluidType,
        ownerName,
        userId,
        createdAt,
        updatedAt,
        userName
    ).flatten().filter(String::isNotBlank).joinToString(", ")
