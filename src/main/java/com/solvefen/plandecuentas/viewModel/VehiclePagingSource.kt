/*
 * Gets a paging source of vehicle entities from the view model's DAO, filtered by search text and
 * sync status.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.paging.PagingSource

import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity

internal fun vehiclePagingSource(
    model: VehicleViewModel,
    text: String,
    sync: SyncStatus
): PagingSource<Int, VehicleEntity> =
    model.vehicleDao.getAllByParams(text, sync)
