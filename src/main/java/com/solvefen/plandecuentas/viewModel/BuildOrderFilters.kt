/*
 * Builds an OrderFilters value from the four filter fields, passed in positional order.
 */
package com.solvefen.plandecuentas.viewModel

import com.solvefen.plandecuentas.entity.SyncStatus

internal fun buildOrderFilters(
    vehicleId: Int,
    status: String,
    query: String,
    syncStatus: SyncStatus
) = OrderViewModel.OrderFilters(vehicleId, status, query, syncStatus)
