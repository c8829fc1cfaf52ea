package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to the vehicle calls: the vehicles in data, paging in pagination, and the field messages
 * in errors when the API rejected the request.
 */
data class VehicleResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: List<VehicleRequest> = emptyList(),
    @SerializedName("pagination") val pagination: HomePagination = HomePagination(),
    @SerializedName("errors") val errors: VehicleError = VehicleError(),
)
