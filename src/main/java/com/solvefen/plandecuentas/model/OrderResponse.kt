package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

/**
 * Reply to the order calls and the home list: the orders in data, paging in pagination, and the
 * field messages in errors when the API rejected the request.
 */
data class OrderResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: List<OrderRequest> = emptyList(),
    @SerializedName("pagination") val pagination: HomePagination = HomePagination(),
    @SerializedName("errors") val errors: OrderError = OrderError(),
)
