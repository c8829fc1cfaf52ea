/*
 * Holds the error messages returned for each field of an order, as parsed by Gson: each JSON
 * snake_case key maps to one property through its SerializedName annotation. The errorsToString
 * extension merges these lists into one string.
 */
package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin gives the class a no-arg constructor for Gson to use.
 * Keys missing from the JSON keep an empty list.
 */
data class OrderError(
    @SerializedName("order_number") val orderNumber: List<String> = emptyList(),
    @SerializedName("received_date") val receivedDate: List<String> = emptyList(),
    @SerializedName("delivery_date") val deliveryDate: List<String> = emptyList(),
    @SerializedName("problem_description") val problemDescription: List<String> = emptyList(),
    @SerializedName("diagnosis") val diagnosis: List<String> = emptyList(),
    @SerializedName("estimated_cost") val estimatedCost: List<String> = emptyList(),
    @SerializedName("final_cost") val finalCost: List<String> = emptyList(),
    @SerializedName("status") val status: List<String> = emptyList(),
    @SerializedName("priority") val priority: List<String> = emptyList(),
    @SerializedName("vehicle_id") val vehicleId: List<String> = emptyList(),
    @SerializedName("user_id") val userId: List<String> = emptyList(),
    @SerializedName("created_at") val createdAt: List<String> = emptyList(),
    @SerializedName("updated_at") val updatedAt: List<String> = emptyList(),
    @SerializedName("user_name") val userName: List<String> = emptyList(),
)
