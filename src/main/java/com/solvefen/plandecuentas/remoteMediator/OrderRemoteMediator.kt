/*
 * Pages one vehicle's orders from the API into the local Room database, filtered by status or by a
 * search query. Paging reads orders from the database while this mediator fills it. load picks a
 * page number from the remote keys stored for each order, then fetches that page. In one
 * transaction it clears the rows the DAO reports as synced on refresh, then writes a key row and a
 * converted entity for each order. Results and failures are reported through onAlert, and failures
 * are also returned as MediatorResult.Error.
 */
package com.solvefen.plandecuentas.remoteMediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.solvefen.plandecuentas.domain.domainToEntity
import com.solvefen.plandecuentas.domain.requestToDomain
import com.solvefen.plandecuentas.entity.OrderEntity
import com.solvefen.plandecuentas.entity.OrderRemoteKeysEntity
import com.solvefen.plandecuentas.model.VehicleResponse
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.network.CorpazDatabase
import com.solvefen.plandecuentas.util.normalizeDecimal
import com.google.gson.Gson
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

@OptIn(ExperimentalPagingApi::class)
class OrderRemoteMediator(
    private val api: ApiService,
    private val db: CorpazDatabase,
    private val vehicleId: Int,
    private val status: String,
    private val query: String,
    private val pageSize: Int,
    private val onAlert: (message: String, success: Boolean) -> Unit
) : RemoteMediator<Int, OrderEntity>() {
    private val orderDao = db.orderDao()
    private val orderRemoteKeysDao = db.orderRemoteKeysDao()
    /**
     * Keys are written and looked up under this value, so only keys from the same filter match. A
     * non-blank query wins; otherwise vehicleId 7 and status "open" give "vehicle=7|status=open".
     */
    private val context = if (query.isNotBlank()) query else "vehicle=$vehicleId|status=$status"

    override suspend fun initialize(): InitializeAction {
        // Siempre refrescar al iniciar
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, OrderEntity>
    ): MediatorResult {
        return try {
            val page = when (loadType) {
                LoadType.REFRESH -> {
                    // Reloads the page holding the item nearest the anchor: a nextKey of 4 means
                    // that item came from page 3. With no anchor, no key, or a null nextKey from
                    // the last page, it falls back to page 1.
                    getRemoteKeyClosestToCurrentPosition(state)?.nextKey?.minus(1) ?: 1
                }
                LoadType.PREPEND -> {
                    val remoteKeys = getRemoteKeyForFirstItem(state)
                    val prevPage = remoteKeys?.prevKey
                        ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
                    prevPage
                }
                LoadType.APPEND -> {
                    val remoteKeys = getRemoteKeyForLastItem(state)
                    val nextPage = remoteKeys?.nextKey
                        ?: return MediatorResult.Success(endOfPaginationReached = remoteKeys != null)
                    nextPage
                }
            }

            val response = api.getOrders(page, pageSize, vehicleId, status, search = query.ifBlank { null })

            if (!response.isSuccessful) {
                val errorBody = response.errorBody()?.string()
                val apiResponse = errorBody?.let {
                    Gson().fromJson(it, VehicleResponse::class.java)
                }
                val message = apiResponse?.message ?: ""

                onAlert(message, false)
                // Mostrar mensaje del servidor en el snackbar
                return MediatorResult.Error(HttpException(response))
            }

            val data = response.body()?.data ?: emptyList()
            // A missing body, pagination block or flag counts as false, which ends appending.
            val hasMore = response.body()?.pagination?.hasMore == true

            // Mostrar mensaje desde el propio body (en caso de implementarlo allí también)
            val msg = response.body()?.message ?: ""
            onAlert(msg, true)

            // Deleting and inserting in one transaction keeps the paging source from seeing a
            // half-cleared table.
            db.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    val syncedIds = orderDao.getAllSynced(vehicleId, status)
                    orderDao.deleteAllSynced(vehicleId, status)
                    // The synced IDs are read before the delete so their remote keys can be
                    // removed as well.
                    orderRemoteKeysDao.deleteAllByIds(syncedIds)
                }

                // Every order on a page shares the same keys; page 3 with hasMore gives prevKey 2
                // and nextKey 4.
                val keys = data.map {
                    OrderRemoteKeysEntity(
                        orderId = it.id,
                        context = context,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (hasMore) page + 1 else null
                    )
                }
                orderRemoteKeysDao.insertAll(keys)

                // Convertir cada OrderRequest a OrderEntity
                val entities = data
                    .map { order -> requestToDomain(order) }
                    .map { domainToEntity(it) }
                    .map { entity -> normalizeDecimal(entity) }
                orderDao.insertAll(entities)
            }

            MediatorResult.Success(endOfPaginationReached = !hasMore)

        } catch (e: CancellationException) {
            // Rethrown before the general catch so a cancelled load propagates instead of raising
            // an error alert.
            throw e  // primero relanza la cancelación para no mostrar mensaje inadecuado
        } catch (e: Exception)  {
            // IOException covers network failures; any other exception, parse errors included,
            // shows its own message.
            val message = if (e is IOException) {
                "Error de conexión. Verifica tu internet"
            } else {
                "Error de servidor: ${e.localizedMessage ?: "desconocido"}"
            }
            onAlert(message, false)
            MediatorResult.Error(Exception("Error de servidor: ${e.localizedMessage}"))
        }
    }

    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, OrderEntity>): OrderRemoteKeysEntity? {
        // The first item of the first non-empty page supplies prevKey for prepending.
        return state.pages.firstOrNull { it.data.isNotEmpty() }?.data?.firstOrNull()
            ?.let { orderRemoteKeysDao.getById(it.id, context) }
    }

    private suspend fun getRemoteKeyForLastItem(state: PagingState<Int, OrderEntity>): OrderRemoteKeysEntity?{
        // The last item of the last non-empty page supplies nextKey for appending.
        return state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()
            ?.let { orderRemoteKeysDao.getById(it.id, context) }
    }

    private suspend fun getRemoteKeyClosestToCurrentPosition(state: PagingState<Int, OrderEntity>): OrderRemoteKeysEntity? {
        return state.anchorPosition?.let { position ->
            state.closestItemToPosition(position)?.id?.let { id ->
                orderRemoteKeysDao.getById(id, context)
            }
        }
    }
}
