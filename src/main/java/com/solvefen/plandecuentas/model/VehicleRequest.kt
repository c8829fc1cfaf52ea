package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

/**
 * A vehicle as sent to and received from the API, keyed by the server's snake_case names.
 */
data class VehicleRequest(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("brand") val brand: String = "",
    @SerializedName("model") val model: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("license_plate") val licensePlate: String = "",
    @SerializedName("vehicle_class") val vehicleClass: String? = null,
    @SerializedName("engine_type") val engineType: String? = null,
    @SerializedName("traction_type") val tractionType: String? = null,
    @SerializedName("cylinder_capacity") val cylinderCapacity: String? = null,
    @SerializedName("mileage") val mileage: String? = null,
    @SerializedName("chassis_number") val chassisNumber: String? = null,
    @SerializedName("country_of_origin") val countryOfOrigin: String? = null,
    @SerializedName("engine_oil") val engineOil: String? = null,
    @SerializedName("gear_oil") val gearOil: String? = null,
    @SerializedName("differential_oil") val differentialOil: String? = null,
    @SerializedName("transfer_case_oil") val transferCaseOil: String? = null,
    @SerializedName("brake_fluid_type") val brakeFluidType: String? = null,
    @SerializedName("clutch_fluid_type") val clutchFluidType: String? = null,
    @SerializedName("steering_fluid_type") val steeringFluidType: String? = null,
    @SerializedName("antifreeze_fluid_type") val antifreezeFluidType: String? = null,
    @SerializedName("owner_name") val ownerName: String = "",
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("user_name") val userName: String = "",
)
