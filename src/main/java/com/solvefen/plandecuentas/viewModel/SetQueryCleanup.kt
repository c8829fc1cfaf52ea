/*
 * Reads all remote-key ids and, if any exist, deletes them from the remote-key table, then the
 * vehicle table.
 */
package com.solvefen.plandecuentas.viewModel

class SetQueryCleanup(private val viewModel: VehicleViewModel) {

    suspend operator fun invoke() {

        val ids = viewModel.vehicleRemoteKeysDao.getAllIds()

        if (ids.isNotEmpty()) {
            viewModel.vehicleRemoteKeysDao.deleteAllByIds(ids)
            viewModel.vehicleDao.deleteAllByIds(ids)
        }
    }
}
