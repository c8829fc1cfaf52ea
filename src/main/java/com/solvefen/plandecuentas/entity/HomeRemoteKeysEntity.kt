/*
 * Pairs an id and context with nullable previous and next keys; only the keys can change.
 */
package com.solvefen.plandecuentas.entity

data class HomeRemoteKeysEntity(
    val id: Int,
    val context:String,
    var prevKey:Int?,
    var nextKey:Int?,
)
