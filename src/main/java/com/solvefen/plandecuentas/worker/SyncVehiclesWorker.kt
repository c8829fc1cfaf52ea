/*
 * Pushes locally pending vehicle changes to the remote service as a background WorkManager job. It
 * makes three passes in a fixed order: rows marked for insert, then update, then delete. Each row
 * is turned from entity to domain to request and sent through VehicleSync. A failed remote call
 * marks the row as ERROR through changeSyncStatus. A thrown exception stops the run and asks
 * WorkManager to retry.
 */
package com.solvefen.plandecuentas.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solvefen.plandecuentas.dao.VehicleDao
import com.solvefen.plandecuentas.dao.VehicleRemoteKeysDao
import com.solvefen.plandecuentas.data.VehicleRes
import com.solvefen.plandecuentas.domain.domainToRequest
import com.solvefen.plandecuentas.domain.entityToDomain
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity
import com.solvefen.plandecuentas.model.errorsToString
import com.solvefen.plandecuentas.sync.VehicleSync
import com.solvefen.plandecuentas.util.TokenManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SyncVehiclesWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val vehicleDao: VehicleDao,
    private val vehicleRemoteKeysDao: VehicleRemoteKeysDao,
    private val tokenManager: TokenManager,
    private val vehicleSync: VehicleSync
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val token = tokenManager.getToken()
        // With no usable token the job still reports success instead of retry, so pending rows
        // wait for a later run.
        if (token == null || token.isBlank()) {
            return Result.success()
        }

        return try {
            // --------------------------------------------------------
            // FLUJO PARA INSERTS POS SYNC_STATUS = INSERT
            // --------------------------------------------------------
            vehicleDao.getAllForInsert().forEach { item ->
                val vehicleDomain = entityToDomain(item)
                val vehicleReq = domainToRequest(vehicleDomain)
                // On a successful save nothing is written locally here, so the row keeps whatever
                // state the save path leaves it in.
                val resSaveRemote = vehicleSync.save(item.idLocal, vehicleReq)
                if (!resSaveRemote.success) {
                    changeSyncStatus(item, resSaveRemote, vehicleDao)
                }
            }

            // --------------------------------------------------------
            // FLUJO PARA UPDATES POR SYNC_STATUS = UPDATE
            // --------------------------------------------------------
            vehicleDao.getAllForUpdate().forEach { item ->
                val vehicleDomain = entityToDomain(item)
                val vehicleReq = domainToRequest(vehicleDomain)
                val resSearchRemote = vehicleSync.search(item.id)

                // If the remote record is found it is updated; otherwise it is saved as new, so an
                // update whose remote copy is missing is re-created.
                if (resSearchRemote.success) {
                    val resUpdateRemote = vehicleSync.update(item.idLocal, item.id, vehicleReq)
                    if (!resUpdateRemote.success) {
                        changeSyncStatus(item, resUpdateRemote, vehicleDao)
                    }
                } else {
                    val resSaveRemote = vehicleSync.save(item.idLocal, vehicleReq)
                    if (!resSaveRemote.success) {
                        changeSyncStatus(item, resSaveRemote, vehicleDao)
                    }
                }
            }

            // --------------------------------------------------------
            // FLUJO PARA DELETES POS SYNC_STATUS = DELETE
            // --------------------------------------------------------
            vehicleDao.getAllForDelete().forEach { item ->
                val idRemote = item.id
                val resSearchRemote = vehicleSync.search(idRemote)
                // Only a successful search leads to a remote delete; a failed search is taken to
                // mean the record is gone remotely.
                if (resSearchRemote.success) {
                    val resDelete = vehicleSync.delete(item.idLocal, idRemote)
                    if (resDelete.success) {
                        // The vehicle row and its remote key share the same id, so both are
                        // removed together once the remote delete succeeds.
                        vehicleDao.deleteById(item.id)
                        vehicleRemoteKeysDao.deleteById(item.id)
                    } else {
                        changeSyncStatus(item, resDelete, vehicleDao)
                    }
                } else {
                    // Local cleanup happens even though no delete was sent, because the remote
                    // search found nothing.
                    vehicleDao.deleteById(item.id)
                    vehicleRemoteKeysDao.deleteById(item.id)
                }
            }

            Result.success()
        } catch (e: Exception) {
            // Rows handled before the exception keep their new state; the retry re-reads the
            // pending lists from the DAO.
            Result.retry()
        }
    }

    /**
     * syncError is the response message plus either ", " and the joined errors, or a final period
     * when there are none, e.g. "Invalid" with errors "plate required" gives "Invalid, plate
     * required", and with no errors gives "Invalid.". createdAtLocal keeps its value or falls back
     * to now.
     */
    private suspend fun changeSyncStatus(item: VehicleEntity, res: VehicleRes, vehicleDao: VehicleDao) {
        vehicleDao.updateByIdLocal(
            item.copy(
                idLocal = item.idLocal,
                syncStatus = SyncStatus.ERROR,
                syncError = res.message.plus(if (res.errors.errorsToString().isNotEmpty()) ", ${res.errors.errorsToString()}" else "."),
                createdAtLocal = item.createdAtLocal ?: System.currentTimeMillis(),
                updatedAtLocal = System.currentTimeMillis()
            )
        )
    }
}
