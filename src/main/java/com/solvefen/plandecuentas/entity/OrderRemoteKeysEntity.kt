package com.solvefen.plandecuentas.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 on insert lets Room assign the key; context is a plain column with
 * no uniqueness constraint.
 */
@Entity(tableName = TableAttributes.ORDERS_REMOTE_KEYS)
data class OrderRemoteKeysEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val context: String,
    var prevKey: Int?,
    var nextKey: Int?
)
