/*
 * Joins all field messages of an OrderError into one text.
 */
package com.solvefen.plandecuentas.model

fun OrderError.errorsToString(): String {
    // Messages keep the field order listed here, and blank ones are dropped.
    val allErrors = listOf(
        orderNumber,
        receivedDate,
        deliveryDate,
        problemDescription,
        diagnosis,
        estimatedCost,
        finalCost,
        status,
        priority,
        vehicleId,
        userId,
        createdAt,
        updatedAt,
        userName
    ).flatten().filter { it.isNotBlank() }

    // No messages gives "". ["Required"] and ["Invalid"] give "Required, Invalid".
    return allErrors.joinToString(", ")
}
