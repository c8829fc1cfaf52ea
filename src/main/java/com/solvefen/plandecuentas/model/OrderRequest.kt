package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * An order as sent to and received from the API, keyed by the server's snake_case names.
 */
data class OrderRequest(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("order_number") val orderNumber: String = "",
    @SerializedName("received_date") val receivedDate: String? = null,
    @SerializedName("delivery_date") val deliveryDate: String? = null,
    @SerializedName("problem_description") val problemDescription: String? = null,
    @SerializedName("diagnosis") val diagnosis: String? = null,
    @SerializedName("estimated_cost") val estimatedCost: BigDecimal? = null,
    @SerializedName("final_cost") val finalCost: BigDecimal? = null,
    @SerializedName("status") val status: String = "1",
    @SerializedName("priority") val priority: String = "1",
    @SerializedName("vehicle_id") val vehicleId: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("user_name") val userName: String = "",
)
