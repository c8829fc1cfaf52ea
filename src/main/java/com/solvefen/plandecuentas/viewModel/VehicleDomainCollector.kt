/*
 * Re-emits each PagingData<Any> into a VehicleDomain collector after mapping every item to
 * VehicleDomain.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.paging.PagingData
import androidx.paging.map
import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.domain.entityToDomain
import com.solvefen.plandecuentas.entity.VehicleEntity
import kotlinx.coroutines.flow.FlowCollector

class VehicleDomainCollector(
    private val collector: FlowCollector<PagingData<VehicleDomain>>
) : FlowCollector<PagingData<Any>> {

    override suspend fun emit(value: PagingData<Any>) {

        // A VehicleEntity goes through entityToDomain, a VehicleDomain passes unchanged, and any
        // other type fails with IllegalStateException when that item is mapped.
        collector.emit(value.map { item ->

            when (item) {
                is VehicleEntity -> entityToDomain(item)
                is VehicleDomain -> item
                else -> error("Tipo no soportado")
            }
        })
    }
}
