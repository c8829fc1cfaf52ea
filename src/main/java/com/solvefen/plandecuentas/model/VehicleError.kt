/*
 * Holds per-field validation messages read from a JSON error body, where Gson maps each snake_case
 * key named in @SerializedName onto the matching camelCase property. Each property is a list, so
 * one field can carry several messages. The errorsToString extension in the same package merges
 * all of them into a single line.
 */
package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson can use,
 * so keys absent from the JSON leave an empty list instead of null; a field with no messages
 * therefore adds nothing when flattened.
 */
data class VehicleError(
    @SerializedName("brand") val brand: List<String> = emptyList(),
    @SerializedName("model") val model: List<String> = emptyList(),
    @SerializedName("color") val color: List<String> = emptyList(),
    @SerializedName("license_plate") val licensePlate: List<String> = emptyList(),
    @SerializedName("vehicle_class") val vehicleClass: List<String> = emptyList(),
    @SerializedName("engine_type") val engineType: List<String> = emptyList(),
    @SerializedName("traction_type") val tractionType: List<String> = emptyList(),
    @SerializedName("cylinder_capacity") val cylinderCapacity: List<String> = emptyList(),
    @SerializedName("mileage") val mileage: List<String> = emptyList(),
    @SerializedName("chassis_number") val chassisNumber: List<String> = emptyList(),
    @SerializedName("country_of_origin") val countryOfOrigin: List<String> = emptyList(),
    @SerializedName("engine_oil") val engineOil: List<String> = emptyList(),
    @SerializedName("gear_oil") val gearOil: List<String> = emptyList(),
    @SerializedName("differential_oil") val differentialOil: List<String> = emptyList(),
    @SerializedName("transfer_case_oil") val transferCaseOil: List<String> = emptyList(),
    @SerializedName("brake_fluid_type") val brakeFluidType: List<String> = emptyList(),
    @SerializedName("clutch_fluid_type") val clutchFluidType: List<String> = emptyList(),
    @SerializedName("steering_fluid_type") val steeringFluidType: List<String> = emptyList(),
    @SerializedName("antifreeze_fluid_type") val antifreezeFluidType: List<String> =
        emptyList(),
    @SerializedName("owner_name") val ownerName: List<String> = emptyList(),
    @SerializedName("user_id") val userId: List<String> = emptyList(),
    @SerializedName("created_at") val createdAt: List<String> = emptyList(),
    @SerializedName("updated_at") val updatedAt: List<String> = emptyList(),
    @SerializedName("user_name") val userName: List<String> = emptyList(),
)
