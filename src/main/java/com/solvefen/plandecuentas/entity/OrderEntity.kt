package com.solvefen.plandecuentas.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * The indexes speed lookups by vehicle_id and user_id. No foreign keys are declared, so a row may
 * point at a missing vehicle or user.
 */
@Entity(
    tableName = TableAttributes.ORDERS,
    indices = [
        Index(value = ["vehicle_id"]),
        Index(value = ["user_id"]),
    ]
)
/**
 * Some properties map to other column names, such as receivedDate to date and problemDescription
 * to comment. The BigDecimal costs need a registered Room TypeConverter.
 */
data class OrderEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id_local")
    var idLocal: Int = 0,
    var id: Int = 0,
    @ColumnInfo(name = "order_number")
    var orderNumber: String = "",
    @ColumnInfo(name = "date")
    var receivedDate: String? = null,
    @ColumnInfo(name = "delivery_date")
    var deliveryDate: String? = null,
    @ColumnInfo(name = "comment")
    var problemDescription: String? = null,
    var diagnosis: String? = null,
    @ColumnInfo(name = "estimated_cost")
    var estimatedCost: BigDecimal? = null,
    @ColumnInfo(name = "final_cost")
    var finalCost: BigDecimal? = null,
    var status: String = "1",
    var priority: String = "1",
    @ColumnInfo(name = "vehicle_id")
    var vehicleId: Int = 0,
    @ColumnInfo(name = "user_id")
    var userId: Int = 0,
    @ColumnInfo(name = "sync_status")
    var syncStatus: SyncStatus = SyncStatus.SYNCED,
    @ColumnInfo(name = "sync_error")
    var syncError: String? = null,
    @ColumnInfo(name = "deleted_local")
    var deletedLocal: Boolean = false,
    @ColumnInfo(name = "updated_local")
    var updatedLocal: Boolean = false,
    @ColumnInfo(name = "created_at_local")
    var createdAtLocal: Long? = null,
    @ColumnInfo(name = "updated_at_local")
    var updatedAtLocal: Long? = null,
    @ColumnInfo(name = "last_synced_at")
    var lastSyncedAt: Long? = null,
    @ColumnInfo(name = "created_at")
    var createdAt: String? = null,
    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null,
    @ColumnInfo(name = "user_name")
    var userName: String = ""
)
