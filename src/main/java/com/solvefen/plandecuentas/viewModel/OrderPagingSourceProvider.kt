/*
 * Gives the Pager a factory that creates a new orderDao paging source for the four filter fields
 * on each call.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.paging.PagingSource
import com.solvefen.plandecuentas.entity.OrderEntity

internal fun OrderViewModel.createPagingSourceProvider(filters: OrderViewModel.OrderFilters): () -> PagingSource<Int, OrderEntity> = {
    orderDao.getAllByParams(filters.vehicleId, filters.status, filters.query, filters.syncStatus)
}
