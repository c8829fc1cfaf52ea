/*
 * Pages vehicles from the API into the local Room database for a Paging pager, with a separate key
 * set for each search query. `load` finds the remote key of an item already loaded, turns it into
 * a page number, fetches that page and stores the vehicles together with per-item keys for the
 * neighbouring pages. A refresh first removes synced vehicles and their keys. Every outcome is
 * also passed to `onAlert`, with a flag that tells success from failure.
 */
package com.solvefen.plandecuentas.remoteMediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction

import com.solvefen.plandecuentas.dao.VehicleDao
import com.solvefen.plandecuentas.dao.VehicleRemoteKeysDao
import com.solvefen.plandecuentas.domain.domainToEntity
import com.solvefen.plandecuentas.domain.requestToDomain
import com.solvefen.plandecuentas.entity.VehicleEntity
import com.solvefen.plandecuentas.entity.VehicleRemoteKeysEntity
import com.solvefen.plandecuentas.model.VehicleResponse
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.network.CorpazDatabase
import com.google.gson.Gson

import java.io.IOException
import java.util.concurrent.CancellationException

import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class VehicleRemoteMediator(
    private val api: ApiService,
    private val db: CorpazDatabase,
    private val query: String,
    private val pageSize: Int,
    private val onAlert: (message: String, success: Boolean) -> Unit
) : RemoteMediator<Int, VehicleEntity>() {

    private val vehicleDao = db.vehicleDao()
    private val vehicleRemoteKeysDao = db.vehicleRemoteKeysDao()

    // "Contexto" para separar las keys según el search actual
    private val context = query.ifBlank { "__ALL__" }

    override suspend fun initialize(): InitializeAction {
        // The remote list is always refetched on start instead of showing only cached rows.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, VehicleEntity>
    ): MediatorResult {
        return try {
            val remoteKey = when (loadType) {
                LoadType.REFRESH -> getRemoteKeyClosestToCurrentPosition(state)
                LoadType.PREPEND -> getRemoteKeyForFirstItem(state)
                LoadType.APPEND -> getRemoteKeyForLastItem(state)
            }

            val page = when (loadType) {
                // Reloads the anchor item's own page: a key with `nextKey` 4 gives page 3, and no
                // key (no anchor yet) gives page 1.
                LoadType.REFRESH -> remoteKey?.nextKey?.minus(1) ?: 1
                // With no key found, returns `Success` with `endOfPaginationReached` false; a key
                // whose `prevKey` is null ends paging. `APPEND` handles `nextKey` the same way.
                LoadType.PREPEND -> remoteKey?.prevKey ?: return MediatorResult.Success(remoteKey != null)
                LoadType.APPEND -> remoteKey?.nextKey ?: return MediatorResult.Success(remoteKey != null)
            }

            val response = api.getVehicles(
                page = page,
                pageSize = pageSize,
                search = query.ifBlank { null }
            )

            if(!response.isSuccessful) {
                // The error body is parsed for its message; a missing message becomes an empty
                // string.
                val errorResponse = Gson().fromJson(response.errorBody()?.string(), VehicleResponse::class.java)
                onAlert(errorResponse?.message ?: "", false)
                return MediatorResult.Error(HttpException(response))
            }

            val vehicles = response.body()?.data ?: emptyList()
            val hasMore = response.body()?.pagination?.hasMore ?: false

            onAlert(response.body()?.message ?: "", true)

            // One transaction, so the pager never sees the cleared tables before the new page is
            // inserted.
            db.withTransaction {
                if (loadType == LoadType.REFRESH) {
                    // Ids are read before deletion so that their keys can be deleted afterwards.
                    val idList = vehicleDao.getAllSynced()
                    vehicleDao.deleteAllSynced()
                    vehicleRemoteKeysDao.deleteAllByIds(
                        ids = idList
                    )
                }

                // keys por item para este context
                val keys = vehicles.map {
                    VehicleRemoteKeysEntity(
                        id = it.id,
                        context = context,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = if (hasMore) page + 1 else null
                    )
                }
                vehicleRemoteKeysDao.insertAll(keys)
                vehicleDao.insertAll(vehicles.map {
                    domainToEntity(requestToDomain(it))
                })
            }


            MediatorResult.Success(endOfPaginationReached = !hasMore)

        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine is not reported as a load error.
            throw e
        } catch (e: Exception) {
            // Connection failures get their own message; any other exception shows its localized
            // message.
            val msg = when(e) {
                is IOException -> "Error de conexión. Verifica tu internet"
                else -> "Error de servidor: ${e.localizedMessage ?: "desconocido"}"
            }
            onAlert(msg, false)
            MediatorResult.Error(Exception("Error de servidor: ${e.localizedMessage}"))
        }
    }

    private suspend fun getRemoteKeyForFirstItem(state: PagingState<Int, VehicleEntity>)
            : VehicleRemoteKeysEntity? {
        // Uses the first item of the first non-empty page; its `prevKey` drives `PREPEND`.
        return state.pages.firstOrNull { it.data.isNotEmpty() }
            ?.data?.firstOrNull()
            ?.let { vehicleRemoteKeysDao.getById(it.id, context) }
    }

    private suspend fun getRemoteKeyClosestToCurrentPosition(state: PagingState<Int, VehicleEntity>)
            : VehicleRemoteKeysEntity? {
        // Returns null when the pager has no anchor position yet.
        return state.anchorPosition?.let { pos ->
            val item = state.closestItemToPosition(pos)
            item?.let { vehicleRemoteKeysDao.getById(it.id, context) }
        }
    }

    private suspend fun getRemoteKeyForLastItem(state: PagingState<Int, VehicleEntity>)
            : VehicleRemoteKeysEntity? {

        // Uses the last item of the last non-empty page; its `nextKey` drives `APPEND`.
        return state.pages.lastOrNull { it.data.isNotEmpty() }
            ?.data?.lastOrNull()
            ?.let { vehicleRemoteKeysDao.getById(it.id, context) }
    }
}
