package com.solvefen.plandecuentas.entity

/**
 * Paging keys for one item in a given context; a null prevKey or nextKey means no page that way.
 */
data class VehicleRemoteKeysEntity(
    val id: Int,
    val context: String,
    val prevKey: Int?,
    val nextKey: Int?
)
