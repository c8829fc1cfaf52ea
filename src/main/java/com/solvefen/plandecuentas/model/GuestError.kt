/*
 * Gson model listing validation messages for the license_plate field.
 */
package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

data class GuestError(
    @SerializedName("license_plate")
    val licensePlate: List<String> = emptyList()
)
