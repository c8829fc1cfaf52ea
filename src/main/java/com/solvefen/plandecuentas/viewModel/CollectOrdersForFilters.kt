/*
 * Streams paged orders for one filter set into the collector. A Pager reads entities through a
 * paging source built from the filters, and asks an OrderRemoteMediator with the same filters for
 * more when local data runs out. Each page is mapped to domain objects before it is emitted.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.remoteMediator.OrderRemoteMediator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@OptIn(ExperimentalPagingApi::class)
internal suspend fun OrderViewModel.collectOrdersForFilters(
    collector: FlowCollector<PagingData<OrderDomain>>,
    filters: OrderViewModel.OrderFilters
) {
    // The initial load is one page instead of the library's default of three, and the next page
    // loads when the reader is one item from the loaded edge.
    val pagingConfig = PagingConfig(
        pageSize = pageSize,
        prefetchDistance = 1,
        enablePlaceholders = false,
        initialLoadSize = pageSize
    )
    val remoteMediator = OrderRemoteMediator(
        api,
        db,
        filters.vehicleId,
        filters.status,
        filters.query,
        pageSize,
        createAlertHandler()
    )
    collector.emitAll(
        Pager(
            config = pagingConfig,
            remoteMediator = remoteMediator,
            pagingSourceFactory = createPagingSourceProvider(filters)
        ).flow.mapToDomain()
    )
}
