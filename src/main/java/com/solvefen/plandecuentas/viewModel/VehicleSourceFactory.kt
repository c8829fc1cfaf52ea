package com.solvefen.plandecuentas.viewModel

import androidx.paging.PagingSource
import com.solvefen.plandecuentas.remoteMediator.VehiclePagingSource
import com.solvefen.plandecuentas.util.hasInternet

class VehicleSourceFactory(private val viewModel: VehicleViewModel, private val id: Int) : () ->
    PagingSource<Int, Any> {

    // Loads from the network when online, otherwise from the local database
    // Both sources hand their items on as Any; VehicleDomainFlow maps each to VehicleDomain.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PagingSource<Int, Any> {

        // Connectivity is checked once per new paging source, so a change is seen only on the next
        // refresh or invalidation.
        return (if (hasInternet(viewModel.context))
            VehiclePagingSource (viewModel.api, id) { msg, success ->
                viewModel.showAlert(msg, success)
            }
        else
            viewModel.vehicleDao.getItemById(id)) as PagingSource<Int, Any>
    }
}
