/*
 * Pages vehicles for one query and sync status and emits them into the collector through
 * VehiclesMappedFlow. Pages are read from vehiclePagingSource while VehicleRemoteMediator, given
 * the api, database, query and page size, loads more from the network and reports messages through
 * showAlert.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.remoteMediator.VehicleRemoteMediator
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@OptIn(ExperimentalPagingApi::class)
class VehiclesFlatMapLatest(private val viewModel: VehicleViewModel) {

    suspend operator fun invoke(collector: FlowCollector<PagingData<VehicleDomain>>, pair: Pair<String, SyncStatus>) {

        val query = pair.first

        val syncStatus = pair.second

        val config = PagingConfig(
            pageSize = viewModel.pageSize,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = viewModel.pageSize
        )

        val flow = Pager(
            config = config,
            remoteMediator = VehicleRemoteMediator(viewModel.api, viewModel.db, query, viewModel.pageSize) { msg, success ->
                viewModel.showAlert(msg, success)
            },
            pagingSourceFactory = { vehiclePagingSource(viewModel, query, syncStatus) }
        ).flow

        collector.emitAll(VehiclesMappedFlow(flow))
    }

}
