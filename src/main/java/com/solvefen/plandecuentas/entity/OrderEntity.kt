package com.solvefen.plandecuentas.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * Indexes on vehicleId and userId let Room look up or filter orders by vehicle or user without a
 * full table scan.
 */
@Entity(
    tableName = "orders",
    indices = [
        Index(value = ["vehicleId"]),
        Index(value = ["userId"]),
    ]
)
/**
 * idLocal is the Room key, generated on insert when left at 0; id is a separate column, so both
 * can differ for the same row.
 */
data class OrderEntity(
    @PrimaryKey(autoGenerate = true)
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
