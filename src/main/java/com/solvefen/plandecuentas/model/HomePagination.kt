/*
 * Gson model carrying the has_more flag, which defaults to false.
 */
package com.solvefen.plandecuentas.model

import com.google.gson.annotations.SerializedName

data class HomePagination(
    @SerializedName("has_more")
    val hasMore: Boolean = false
)
