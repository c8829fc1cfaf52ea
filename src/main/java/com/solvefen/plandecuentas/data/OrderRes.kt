/*
 * Pairs a success flag and a message with OrderError details.
 */
package com.solvefen.plandecuentas.data

import com.solvefen.plandecuentas.model.OrderError

data class OrderRes(
    val success: Boolean,
    val message: String,
    val errors: OrderError
)
