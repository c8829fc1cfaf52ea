package com.solvefen.plandecuentas.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by the order id (column id) together with context, so one order keeps separate keys in
 * each context; keys stored with id 0 share one row per context.
 */
@Entity(tableName = TableAttributes.ORDERS_REMOTE_KEYS, primaryKeys = ["id", "context"])
data class OrderRemoteKeysEntity(
    @ColumnInfo(name = "id")
    val orderId: Int,
    val context: String,
    @ColumnInfo(name = "prev_key")
    var prevKey: Int?,
    @ColumnInfo(name = "next_key")
    var nextKey: Int?
)
