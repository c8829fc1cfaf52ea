/*
 * Holds one DataModel per order field, covering dates, description, diagnosis, costs, status,
 * priority, user and timestamps.
 */
package com.solvefen.plandecuentas.data

data class Order(

    val receivedDate: DataModel,
    val deliveryDate: DataModel,
    val problemDescription: DataModel,
    val diagnosis: DataModel,
    val estimatedCost: DataModel,
    val finalCost: DataModel,
    val status: DataModel,
    val priority: DataModel,
    val userName: DataModel,
    val createdAt: DataModel,
    val updatedAt: DataModel

)
