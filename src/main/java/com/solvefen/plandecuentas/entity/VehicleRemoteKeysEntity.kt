/*
 * Room row holding nullable previous and next page keys for a vehicle id.
 */
package com.solvefen.plandecuentas.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Composite key keeps one row per id and context.
 */
@Entity(tableName = TableAttributes.VEHICLES_REMOTE_KEYS, primaryKeys = ["id", "context"])
data class VehicleRemoteKeysEntity(
    val id: Int,
    val context: String,
    @ColumnInfo(name = "prev_key")
    val prevKey: Int?,
    @ColumnInfo(name = "next_key")
    val nextKey: Int?
)
