/*
 * Adapts a PagingData<Any> flow to PagingData<VehicleDomain>; each collection collects the source
 * once, passing every emission through VehicleDomainCollector.
 */
package com.solvefen.plandecuentas.viewModel

import androidx.paging.PagingData
import com.solvefen.plandecuentas.domain.VehicleDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VehicleDomainFlow(
    private val flow: Flow<PagingData<Any>>
) : Flow<PagingData<VehicleDomain>> {

    override suspend fun collect(collector: FlowCollector<PagingData<VehicleDomain>>){

        flow.collect(VehicleDomainCollector(collector))
    }
}
