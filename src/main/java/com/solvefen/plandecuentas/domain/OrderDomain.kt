package com.solvefen.plandecuentas.domain

import com.solvefen.plandecuentas.entity.SyncStatus
import java.math.BigDecimal

/**
 * Mutable in-memory form of an order, shared by the local entity and the remote request. The
 * defaults (id 0, status and priority "1", SYNCED) describe an order with no local or server state
 * yet.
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
