package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One home list row: an order with the brand, plate and owner of its vehicle.
 */
data class HomeRequest(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("order_number") val orderNumber: String = "",
    @SerializedName("received_date") val receivedDate: String? = null,
    @SerializedName("delivery_date") val deliveryDate: String? = null,
    @SerializedName("problem_description") val problemDescription: String? = null,
    @SerializedName("diagnosis") val diagnosis: String? = null,
    @SerializedName("final_cost") val finalCost: BigDecimal? = null,
    @SerializedName("status") val status: String = "1",
    @SerializedName("priority") val priority: String = "1",
    @SerializedName("vehicle_id") val vehicleId: Int = 0,
    @SerializedName("brand") val brand: String = "",
    @SerializedName("license_plate") val licensePlate: String = "",
    @SerializedName("owner_name") val ownerName: String = "",
    @SerializedName("user_name") val userName: String = "",
)
