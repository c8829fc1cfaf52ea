/*
 * Pages one vehicle id with the view model's page size, prefetch distance one and no placeholders,
 * and emits the pages, mapped to VehicleDomain, into the collector.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.solvefen.plandecuentas.domain.VehicleDomain
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class VehicleByIdFlatMapLatest(private val viewModel: VehicleViewModel) {

    suspend operator fun invoke(collector: FlowCollector<PagingData<VehicleDomain>>, id: Int) {

        val config = PagingConfig(
            pageSize = viewModel.pageSize,
            prefetchDistance = 1,
            enablePlaceholders = false,
            initialLoadSize = viewModel.pageSize
        )

        // VehicleSourceFactory picks the network or database source each time a new source is
        // needed.
        val flow = Pager(config, pagingSourceFactory = VehicleSourceFactory(viewModel, id)).flow

        collector.emitAll(VehicleDomainFlow(flow))
    }

}
