@file:JvmName("OrderDomainKt")

package com.solvefen.plandecuentas.domain

import com.solvefen.plandecuentas.entity.OrderEntity
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.model.OrderRequest

/**
 * Copies every field one to one. A field added to OrderDomain must also be added here and in
 * entityToDomain, or it is lost on a round trip.
 */
fun domainToEntity(order: OrderDomain) = with(order) { OrderEntity(
    idLocal = idLocal,
    id = id,
    orderNumber = orderNumber,
    receivedDate = receivedDate,
    deliveryDate = deliveryDate,
    problemDescription = problemDescription,
    diagnosis = diagnosis,
    estimatedCost = estimatedCost,
    finalCost = finalCost,
    status = status,
    priority = priority,
    vehicleId = vehicleId,
    userId = userId,
    syncStatus = syncStatus,
    syncError = syncError,
    deletedLocal = deletedLocal,
    updatedLocal = updatedLocal,
    createdAtLocal = createdAtLocal,
    updatedAtLocal = updatedAtLocal,
    createdAt = createdAt,
    updatedAt = updatedAt,
    userName = userName
) }

fun entityToDomain(orderEntity: OrderEntity) = with(orderEntity) { OrderDomain(
    idLocal = idLocal,
    id = id,
    orderNumber = orderNumber,
    receivedDate = receivedDate,
    deliveryDate = deliveryDate,
    problemDescription = problemDescription,
    diagnosis = diagnosis,
    estimatedCost = estimatedCost,
    finalCost = finalCost,
    status = status,
    priority = priority,
    vehicleId = vehicleId,
    userId = userId,
    syncStatus = syncStatus,
    syncError = syncError,
    deletedLocal = deletedLocal,
    updatedLocal = updatedLocal,
    createdAtLocal = createdAtLocal,
    updatedAtLocal = updatedAtLocal,
    createdAt = createdAt,
    updatedAt = updatedAt,
    userName = userName
) }


/**
 * Server data is taken as already synced: sync status SYNCED, no error, no local delete or update
 * flags, and no local timestamps. idLocal stays 0, so the caller has to match the result to any
 * existing local row.
 */
fun requestToDomain(orderRequest: OrderRequest) = with(orderRequest) { OrderDomain(
    id = id,
    orderNumber = orderNumber,
    receivedDate = receivedDate,
    deliveryDate = deliveryDate,
    problemDescription = problemDescription,
    diagnosis = diagnosis,
    estimatedCost = estimatedCost,
    finalCost = finalCost,
    status = status,
    priority = priority,
    vehicleId = vehicleId,
    userId = userId,
    syncStatus = SyncStatus.SYNCED,
    syncError = null,
    deletedLocal = false,
    updatedLocal = false,
    createdAtLocal = null,
    updatedAtLocal = null,
    createdAt = createdAt,
    updatedAt = updatedAt,
    userName = userName
) }

/**
 * Only server fields are sent. idLocal, the sync state, the local flags and the local timestamps
 * are dropped, so they never leave the device through this mapping.
 */
fun domainToRequest(order: OrderDomain) = with(order) { OrderRequest(
    id = id,
    orderNumber = orderNumber,
    receivedDate = receivedDate,
    deliveryDate = deliveryDate,
    problemDescription = problemDescription,
    diagnosis = diagnosis,
    estimatedCost = estimatedCost,
    finalCost = finalCost,
    status = status,
    priority = priority,
    vehicleId = vehicleId,
    userId = userId,
    createdAt = createdAt,
    updatedAt = updatedAt,
    userName = userName
) }
