/*
 * Deletes each order whose id has a remote key, and those keys too.
 */
package com.solvefen.plandecuentas.viewModel

internal suspend fun OrderViewModel.clearOrdersForQuery() {
    val allIds = orderRemoteKeysDao.getAllIds()
    if (allIds.isEmpty()) return
    orderRemoteKeysDao.deleteAllByIds(allIds)
    orderDao.deleteAllByIds(allIds)
}
