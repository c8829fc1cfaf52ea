/*
 * Pushes locally stored orders to the remote API and reconciles the local database with each
 * outcome. Every public method makes one ApiService call on the IO dispatcher and then branches on
 * the HTTP result. On success, save and delete mark the local row synced, read the ids of all
 * synced orders for the vehicle and status, then delete those orders and their remote keys; update
 * rewrites the local row with server data. On failure, the JSON error body is parsed with Gson
 * into OrderResponse, so callers always get an OrderRes of the same shape.
 */
package com.solvefen.plandecuentas.sync

import com.solvefen.plandecuentas.dao.OrderDao
import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao
import com.solvefen.plandecuentas.data.OrderRes
import com.solvefen.plandecuentas.domain.domainToEntity
import com.solvefen.plandecuentas.domain.requestToDomain
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.model.OrderError
import com.solvefen.plandecuentas.model.OrderRequest
import com.solvefen.plandecuentas.model.OrderResponse
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.util.normalizeDecimal
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderSync @Inject constructor(
    private val api: ApiService,
    private val orderDao: OrderDao,
    private val orderRemoteKeysDao: OrderRemoteKeysDao
) {

    suspend fun save(idLocal: Int, vehicleId: Int, status: String, orderRequest: OrderRequest): OrderRes {
        // Only the network call moves to the IO dispatcher; the DAO calls after it run in the
        // caller's coroutine context.
        val response = withContext(Dispatchers.IO) {
            api.storeOrder(orderRequest)
        }
        if(response.isSuccessful){
            val body = response.body()
            // The row is marked synced first so that it falls into the synced set that is read and
            // deleted next.
            orderDao.markAsSynced(idLocal = idLocal)
            // Drop the synced orders together with their remote keys
            val ids = orderDao.getAllSynced(vehicleId, status)
            // The ids must be read before this delete, because afterwards the query would find no
            // rows and the matching remote keys would be left behind.
            orderDao.deleteAllSynced(vehicleId, status)
            orderRemoteKeysDao.deleteAllByIds(ids)
            // A successful response with no body still counts as success, with an empty message.
            return OrderRes(
                success = if(body != null) body.success else true,
                message = body?.message ?: "",
                errors = OrderError()
            )
        }else{
            // errorBody().string() consumes the stream, so it is read once here and parsed from
            // the resulting string.
            val errorBody = response.errorBody()?.string()
            // Malformed JSON makes Gson throw out of save; a missing error body gives a null
            // result, so the outcome is success false with a default OrderError.
            val body = errorBody?.let { Gson().fromJson(it, OrderResponse::class.java) }
            return OrderRes(
                success = if (body != null) body.success else false,
                message = body?.message ?: "",
                errors = body?.errors ?: OrderError()
            )
        }
    }

    suspend fun update(idLocal: Int, id: Int, orderRequest: OrderRequest): OrderRes {
        val response = withContext(Dispatchers.IO) { api.updateOrder(id, orderRequest) }
        if(response.isSuccessful){
            val responseBody = response.body()
            // Only the first element of data is used; if data is null or empty the local row stays
            // unchanged, yet the call still reports success.
            val body = responseBody?.data?.firstOrNull()
            if (body != null){
                println("id update")
                // The entity is rebuilt from the request, then local and server fields are
                // overwritten; for example idLocal 5 with returned id 42 yields a row with idLocal
                // 5, id 42, SYNCED and the current time as lastSyncedAt.
                val order = normalizeDecimal(domainToEntity(requestToDomain(orderRequest)).copy(
                    idLocal = idLocal,
                    id = body.id,
                    createdAt = body.createdAt,
                    updatedAt = body.updatedAt,
                    lastSyncedAt = System.currentTimeMillis(),
                    syncStatus = SyncStatus.SYNCED
                ))
                // The row is matched by idLocal, so it keeps its local key while taking the server
                // id.
                orderDao.updateByIdLocal(order)
            }
            return OrderRes(
                success = responseBody?.success ?: true,
                message = responseBody?.message ?: "",
                errors = OrderError()
            )
        }else{
            val errorBody = response.errorBody()?.string()
            val body = errorBody?.let { Gson().fromJson<OrderResponse>(it, OrderResponse::class.java) }
            return OrderRes(
                success = if (body != null) body.success else false,
                message = body?.message ?: "",
                errors = body?.errors ?: OrderError()
            )
        }
    }

    suspend fun delete(idLocal: Int, id: Int, vehicleId: Int, status: String): OrderRes {
        val response = withContext(Dispatchers.IO) { api.deleteOrder(id) }
        if(response.isSuccessful){
            val body = response.body()
            orderDao.markAsSynced(idLocal = idLocal)
            // Same cleanup as in save, in the same order: read ids, delete orders, then delete
            // remote keys.
            val ids = orderDao.getAllSynced(vehicleId, status)
            orderDao.deleteAllSynced(vehicleId, status)
            orderRemoteKeysDao.deleteAllByIds(ids)
            return OrderRes(
                success = if (body != null) body.success else true,
                message = body?.message ?: "",
                errors = OrderError()
            )
        }else{
            val errorBody = response.errorBody()?.string()
            val body = errorBody?.let { Gson().fromJson<OrderResponse>(it, OrderResponse::class.java) }
            return OrderRes(
                success = if (body != null) body.success else false,
                message = body?.message ?: "",
                errors = body?.errors ?: OrderError()
            )
        }
    }

    /**
     * Only the outcome is reported; the local database is not touched and no order data from the
     * response is returned.
     */
    suspend fun search(id: Int): OrderRes {
        val response =  withContext(Dispatchers.IO) { api.searchOrder(id) }
        if(response.isSuccessful){
            val body = response.body()
            return OrderRes(
                success = if (body != null) body.success else true,
                message = body?.message ?: "",
                errors = OrderError()
            )
        }else{
            val errorBody = response.errorBody()?.string()
            val body = errorBody?.let { Gson().fromJson<OrderResponse>(it, OrderResponse::class.java) }
            return OrderRes(
                success = if (body != null) body.success else false,
                message = body?.message ?: "",
                errors = body?.errors ?: OrderError()
            )
        }
    }
}
