/*
 * Background job that pushes locally pending orders to the server in three passes: new records,
 * updated records and deleted records, each read from OrderDao. For each record it calls
 * OrderSync. A failed response marks the local entity as ERROR through changeSyncStatus. A
 * successful delete removes both the local row and its remote key. A missing token ends the run as
 * success without doing any work, and any exception makes WorkManager retry the whole run,
 * starting again from the insert pass.
 */
package com.solvefen.plandecuentas.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solvefen.plandecuentas.dao.OrderDao
import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao
import com.solvefen.plandecuentas.data.OrderRes
import com.solvefen.plandecuentas.domain.domainToRequest
import com.solvefen.plandecuentas.domain.entityToDomain
import com.solvefen.plandecuentas.entity.OrderEntity
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.model.errorsToString
import com.solvefen.plandecuentas.sync.OrderSync
import com.solvefen.plandecuentas.util.TokenManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Built through Dagger assisted injection: WorkManager supplies the context and parameters, and
 * the DAOs, token manager and OrderSync come from the graph.
 */
class SyncOrdersWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val orderDao: OrderDao,
    private val orderRemoteKeysDao: OrderRemoteKeysDao,
    private val tokenManager: TokenManager,
    private val orderSync: OrderSync
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val token = tokenManager.getToken()

        // Si no hay token.
        if (token.isNullOrBlank()) {
            // Returning success rather than retry means WorkManager does not reschedule this run,
            // and pending records stay in the database untouched.
            return Result.success()
        }

        try {
            // Registros nuevos.
            orderDao.getAllForInsert().forEach { item ->
                orderSync.save(
                    item.idLocal,
                    item.vehicleId,
                    item.status,
                    domainToRequest(entityToDomain(item))
                ).let { res ->
                    if (!res.success)
                        // Only failures are written back; a successful save changes nothing local
                        // in this worker.
                        item.changeSyncStatus(res, orderDao)
                }
            }

            // Registros actualizados.
            orderDao.getAllForUpdate().forEach { item ->
                orderSync.search(item.id).let { res ->
                    if (res.success) {
                        // The update runs only when search finds the order on the server.
                        // Otherwise the else branch creates it with save, so a local edit still
                        // reaches the server when its remote copy is gone.
                        orderSync.update(
                            item.idLocal,
                            item.id,
                            domainToRequest(entityToDomain(item))
                        ).let { resUpdate ->
                            if (!resUpdate.success) {
                                // A refused update leaves the server's order as it is; the
                                // record is marked ERROR.
                                item.changeSyncStatus(resUpdate, orderDao)
                            }
                        }
                    }
                    else {
                        orderSync.save(
                            item.idLocal,
                            item.vehicleId,
                            item.status,
                            domainToRequest(entityToDomain(item))
                        ).let { resSave ->
                            if (!resSave.success)
                                item.changeSyncStatus(resSave, orderDao)
                        }
                    }
                }
            }

            // Registros eliminados.
            orderDao.getAllForDelete().forEach { item ->
                orderSync.search(item.id).let { res ->
                    if (res.success) {
                        // The remote delete is attempted only while the server still has the
                        // order.
                        orderSync.delete(
                            item.idLocal,
                            item.id,
                            item.vehicleId,
                            item.status
                        ).let { resDelete ->
                            if (resDelete.success) {
                                // The local row is removed by idLocal and the remote key by the
                                // server id, so both tables drop the order together.
                                orderDao.deleteById(item.idLocal)
                                orderRemoteKeysDao.deleteById(item.id)
                            }
                            else {
                                item.changeSyncStatus(resDelete, orderDao)
                            }
                        }
                    }
                    else {
                        // The server has no such order, so the local copies are removed without
                        // any remote call.
                        orderDao.deleteById(item.idLocal)
                        orderRemoteKeysDao.deleteById(item.id)
                    }
                }
            }

            return Result.success()
        }
        catch (e: Exception) {
            // An exception stops the remaining items, but rows already written or deleted by
            // earlier items stay as they are.
            return Result.retry()
        }
    }

    /**
     * Writes a copy of the entity with ERROR status. The error text is the message followed by ",
     * " and the joined errors, or by "." when errorsToString is empty; for example, message
     * "Invalid" with errors "vehicle required" gives "Invalid, vehicle required". createdAtLocal
     * is kept, or set to now when null, and updatedAtLocal is always set to now.
     */
    private suspend fun OrderEntity.changeSyncStatus(res: OrderRes, orderDao: OrderDao) {
        orderDao.updateByIdLocal(
            copy(
                idLocal = idLocal,
                syncStatus = SyncStatus.ERROR,
                syncError = res.message
                        + if (res.errors.errorsToString().isNotEmpty()) ", "
                        + res.errors.errorsToString() else ".",
                createdAtLocal = createdAtLocal ?: System.currentTimeMillis(),
                updatedAtLocal = System.currentTimeMillis()
            )
        )
    }
}
