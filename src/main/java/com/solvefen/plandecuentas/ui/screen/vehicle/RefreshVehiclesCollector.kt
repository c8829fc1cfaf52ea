/*
 * Flow collector that ignores the emitted Unit and asks the paged vehicle list to reload on every
 * emission.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.paging.compose.LazyPagingItems
import com.solvefen.plandecuentas.domain.VehicleDomain
import kotlinx.coroutines.flow.FlowCollector

class RefreshVehiclesCollector(private val vehicles: LazyPagingItems<VehicleDomain>) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) = vehicles.refresh()
}
