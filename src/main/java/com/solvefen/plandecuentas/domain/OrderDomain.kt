/*
 * Converts a repair order between three shapes: the OrderDomain model, the OrderEntity storage row
 * and the OrderRequest transfer object. The entity mappers copy every field both ways, so the
 * local id and sync bookkeeping survive a storage round trip. The request mappers carry only the
 * shared order data. Data arriving as a request is therefore stamped as synced with no local
 * state. Data leaving as a request drops idLocal and all sync fields.
 */
package com.solvefen.plandecuentas.domain

import com.solvefen.plandecuentas.entity.OrderEntity
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.model.OrderRequest
import java.math.BigDecimal

/**
 * Every property is mutable and has a default, so an instance can be built empty and filled later.
 * Status and priority default to the string "1", and syncStatus defaults to SYNCED.
 */
data class OrderDomain (
    var idLocal: Int = 0,
    var id: Int = 0,
    var orderNumber: String = "",
    var receivedDate: String? = null,
    var deliveryDate: String? = null,
    var problemDescription: String? = null,
    var diagnosis: String? = null,
    var estimatedCost: BigDecimal? = null,
    var finalCost: BigDecimal? = null,
    var status: String = "1",
    var priority: String = "1",
    var vehicleId: Int = 0,
    var userId: Int = 0,
    var syncStatus: SyncStatus = SyncStatus.SYNCED,
    var syncError: String? = null,
    var deletedLocal: Boolean = false,
    var updatedLocal: Boolean = false,
    var createdAtLocal: Long? = null,
    var updatedAtLocal: Long? = null,
    var createdAt: String? = null,
    var updatedAt: String? = null,
    var userName: String = ""
)

/**
 * Passes each property by name with no transformation, so a field added to OrderDomain must also
 * be added here and in entityToDomain to reach storage and come back.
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
 * idLocal is not set, so it stays 0, and every sync field is reset. A request with id 42 yields
 * idLocal 0, id 42, syncStatus SYNCED, deletedLocal false and no local timestamps.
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
 * Going through domainToRequest and then requestToDomain loses local state: an order stored with
 * idLocal 7 comes back with idLocal 0 and SYNCED.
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
