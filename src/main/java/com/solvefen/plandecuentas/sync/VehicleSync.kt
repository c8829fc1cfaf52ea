/*
 * Sends vehicle create, update, delete and lookup requests to the remote API and turns each reply
 * into a VehicleRes holding a success flag, a message and field errors. Each method runs its
 * network call on Dispatchers.IO and then branches on the HTTP status. A failed reply has its
 * error body parsed with Gson into a VehicleResponse. After a successful save or delete, the local
 * row is marked synced and every synced row is purged with its remote keys. A successful update
 * rewrites the local row with server fields, while search leaves the database untouched.
 */
package com.solvefen.plandecuentas.sync

import com.solvefen.plandecuentas.dao.VehicleDao
import com.solvefen.plandecuentas.dao.VehicleRemoteKeysDao
import com.solvefen.plandecuentas.data.VehicleRes
import com.solvefen.plandecuentas.domain.domainToEntity
import com.solvefen.plandecuentas.domain.requestToDomain
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.model.VehicleError
import com.solvefen.plandecuentas.model.VehicleRequest
import com.solvefen.plandecuentas.model.VehicleResponse
import com.solvefen.plandecuentas.network.ApiService
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VehicleSync @Inject constructor(
    private val api: ApiService,
    private val vehicleDao: VehicleDao,
    private val vehicleRemoteKeysDao: VehicleRemoteKeysDao,
    ){
    /**
     * idLocal names the local row to mark synced once the server accepts the request.
     */
    suspend fun save(idLocal: Int, vehicleRequest: VehicleRequest): VehicleRes {
        val result = withContext(Dispatchers.IO) {
            api.storeVehicle(vehicleRequest)
        }

        // Without a parseable error body, success is false, the message is empty and errors is an
        // empty VehicleError.
        if (!result.isSuccessful) {
            val error = result.errorBody()?.string()?.let {
                Gson().fromJson(it, VehicleResponse::class.java)
            }

            // For example, an error body of {"success":true} yields success true even though the
            // HTTP status failed, because only the parsed flag is consulted.
            val success = error != null && error.success
            val message = error?.message ?: ""
            val errors = error?.errors ?: VehicleError()

            return VehicleRes(success, message, errors)
        }

        val vehicleResponse = result.body()
        vehicleDao.markAsSynced(idLocal)
        // Synced rows are dropped locally together with their remote keys
        val allSyncedList = vehicleDao.getAllSynced()
        // The synced list is read before deleteAllSynced runs, so the remote-key cleanup still
        // receives the entries being removed.
        vehicleDao.deleteAllSynced()
        vehicleRemoteKeysDao.deleteAllByIds(allSyncedList)

        // An empty success body counts as success, with an empty message.
        val success = vehicleResponse == null || vehicleResponse.success
        val message = vehicleResponse?.message ?: ""
        val errors = VehicleError()

        return VehicleRes(success, message, errors)
    }

    /**
     * id is the server id sent to the API, and idLocal selects the local row to overwrite.
     */
    suspend fun update(idLocal: Int, id: Int, vehicleRequest: VehicleRequest): VehicleRes {
        val result = withContext(Dispatchers.IO) {
            api.updateVehicle(id, vehicleRequest)
        }

        if (!result.isSuccessful) {
            val error = result.errorBody()?.string()?.let {
                Gson().fromJson(it, VehicleResponse::class.java)
            }

            val success = error != null && error.success
            val message = error?.message ?: ""
            val errors = error?.errors ?: VehicleError()

            return VehicleRes(success, message, errors)
        }

        val vehicleResponse = result.body()
        // Only the first data item is used; if the body or its data is null or empty, nothing is
        // written locally.
        vehicleResponse?.data?.firstOrNull()?.let {
            // The entity is rebuilt from the request, then its id and timestamps are taken from
            // the server item and it is stamped SYNCED at the current time.
            val entity = domainToEntity(
                vehicle = requestToDomain(vehicleRequest = vehicleRequest)
            ).copy(
                id = it.id,
                idLocal = idLocal,
                syncStatus = SyncStatus.SYNCED,
                lastSyncedAt = System.currentTimeMillis(),
                createdAt = it.createdAt,
                updatedAt = it.updatedAt,
            )
            vehicleDao.updateByIdLocal(entity)
        }

        val success = vehicleResponse == null || vehicleResponse.success
        val message = vehicleResponse?.message ?: ""
        val errors = VehicleError()

        return VehicleRes(success, message, errors)
    }

    suspend fun delete(idLocal: Int, id: Int): VehicleRes {
        val result = withContext(Dispatchers.IO) {
            api.deleteVehicle(id)
        }

        if (!result.isSuccessful) {
            val error = result.errorBody()?.string()?.let {
                Gson().fromJson(it, VehicleResponse::class.java)
            }

            val success = error != null && error.success
            val message = error?.message ?: ""
            val errors = error?.errors ?: VehicleError()

            return VehicleRes(success, message, errors)
        }

        val vehicleResponse = result.body()

        vehicleDao.markAsSynced(idLocal)
        // Synced rows are dropped locally together with their remote keys
        val allSyncedList = vehicleDao.getAllSynced()
        vehicleDao.deleteAllSynced()
        vehicleRemoteKeysDao.deleteAllByIds(allSyncedList)

        val success = vehicleResponse == null || vehicleResponse.success
        val message = vehicleResponse?.message ?: ""
        val errors = VehicleError()

        return VehicleRes(success, message, errors)
    }

    /**
     * The status test is inverted relative to the other methods, and any returned vehicle data is
     * discarded, so only success and message reach the caller.
     */
    suspend fun search(id: Int): VehicleRes {
        val result = withContext(Dispatchers.IO) {
            api.searchVehicle(id)
        }

        if (result.isSuccessful) {
            val res = result.body()

            val success = res == null || res.success
            val message = res?.message ?: ""
            val errors = VehicleError()

            return VehicleRes(success, message, errors)
        }

        val error = result.errorBody()?.string()?.let {
            Gson().fromJson(it, VehicleResponse::class.java)
        }

        val success = error != null && error.success
        val message = error?.message ?: ""
        val errors = error?.errors ?: VehicleError()
        return VehicleRes(success, message, errors)
    }
}
