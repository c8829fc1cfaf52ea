/*
 * Sits between a stream of paged vehicle entities and a consumer that expects paged domain
 * objects, converting every PagingData before passing it on.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.paging.PagingData
import androidx.paging.map

import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.entity.VehicleEntity

import kotlinx.coroutines.flow.FlowCollector

internal class VehicleMapCollector(
    private val collector: FlowCollector<PagingData<VehicleDomain>>
) : FlowCollector<PagingData<VehicleEntity>> {
    override suspend fun emit(value: PagingData<VehicleEntity>) {
        // Each page set is rewrapped with PagingData.map, so the downstream collector only ever
        // receives VehicleDomain items, never raw entities.
        collector.emit(value.map { mapVehicleEntity(it) })
    }
}
