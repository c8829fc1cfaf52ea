/*
 * Exposes a flow of paged vehicle entities as a flow of paged domain objects without changing its
 * timing or emissions.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.paging.PagingData

import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.entity.VehicleEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VehiclesMappedFlow(
    private val upstream: Flow<PagingData<VehicleEntity>>
) : Flow<PagingData<VehicleDomain>> {
    override suspend fun collect(collector: FlowCollector<PagingData<VehicleDomain>>) {
        // Collecting this flow collects the upstream flow, with the caller's collector wrapped so
        // every emission is mapped first.
        upstream.collect(VehicleMapCollector(collector))
    }
}
