/*
 * Loads pages of orders for the home list and keeps a local copy of them in Room. When
 * `hasInternet()` is true, each load fetches a page from the API, then replaces that page's remote
 * keys and synced orders inside one database transaction. Whichever branch ran, the page shown is
 * then read back from the local database by limit and offset, so offline loads show cached rows.
 * Every outcome is reported through `onAlert`, whose Boolean marks success.
 */
package com.solvefen.plandecuentas.remoteMediator

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.withTransaction
import com.solvefen.plandecuentas.dao.OrderDao
import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.domain.domainToEntity
import com.solvefen.plandecuentas.domain.entityToDomain
import com.solvefen.plandecuentas.domain.requestToDomain
import com.solvefen.plandecuentas.entity.OrderRemoteKeysEntity
import com.solvefen.plandecuentas.model.VehicleResponse
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.network.CorpazDatabase
import com.solvefen.plandecuentas.util.normalizeDecimal
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.CancellationException

class HomePagingSource(
    private val api: ApiService,
    private val db: CorpazDatabase,
    private val orderDao: OrderDao,
    private val priority: String,
    private val query: String,
    private val onAlert: (String, Boolean) -> Unit,
    private val hasInternet: () -> Boolean
) : PagingSource<Int, OrderDomain>() {

    private val orderRemoteKeysDao: OrderRemoteKeysDao = db.orderRemoteKeysDao()
    /**
     * Groups the remote-key rows: a search uses its own text, otherwise priority P gives
     * "home:priority=P".
     */
    private val context = if (query.isNotBlank()) query else "home:priority=$priority"

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderDomain> {
        val page = params.key ?: 1
        val limit = params.loadSize
        // Page 3 with a load size of 20 gives offset 40 for the local query.
        val offset = (page - 1) * limit

        return try {
            if (hasInternet()) {
                // A blank search is passed as null instead of an empty string.
                val response = api.getHome(page, limit, priority, query.takeIf { it.isNotBlank() })
                if (response.isSuccessful) {
                    val body = response.body()
                    val orders = body?.data ?: emptyList()
                    // A missing body or missing pagination counts as having no more pages.
                    val hasMore = body?.pagination?.hasMore == true
                    val message = body?.message ?: ""

                    onAlert(message, true)

                    // Keys and orders are replaced together; if any step throws, the transaction
                    // rolls back and the catch below reports the error.
                    db.withTransaction {
                        val keys = orders.map {
                            OrderRemoteKeysEntity(
                                // The order id is only kept when not searching
                                orderId = if (query.isBlank()) it.id else 0,
                                context = context,
                                prevKey = if (page == 1) {
                                    null
                                } else {
                                    page - 1
                                },
                                nextKey = if (hasMore) {
                                    page + 1
                                } else {
                                    null
                                }
                            )
                        }
                        // Clearing first means this context only keeps the keys of the most
                        // recently fetched page.
                        orderRemoteKeysDao.deleteByContext(context)
                        orderRemoteKeysDao.insertAll(keys)
                        // The stored synced copies of these orders go first, so a reload does not
                        // add another copy of each (rows are keyed by id_local).
                        orderDao.deleteAllSyncedByIds(orders.map { it.id })
                        orderDao.insertAll(orders.map { normalizeDecimal(domainToEntity(requestToDomain(it))) })
                    }
                } else {
                    // If the error body is not valid JSON, Gson throws and the outer catch reports
                    // it as a server error.
                    val error = response.errorBody()?.string()?.let {
                        Gson().fromJson(it, VehicleResponse::class.java)
                    }
                    val errText = error?.message ?: "Error al obtener datos"
                    onAlert(errText, false)
                }
            } else {
                onAlert("Sin conexión, mostrando datos locales", true)
            }

            // This runs after success, HTTP failure and offline alike, so the page always comes
            // from Room.
            val localOrders = orderDao.getAllByPriorityForHome(limit, offset, priority, query)
            val domainOrders = localOrders.map { entityToDomain(it) }

            // `nextKey` depends only on whether local rows came back, not on `hasMore`, so paging
            // stops after the first empty local page.
            LoadResult.Page(
                data = domainOrders,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (localOrders.isEmpty()) null else page + 1
            )

        } catch (e: CancellationException) {
            // Rethrown so that cancelling the load's coroutine propagates instead of becoming an
            // alert or an error page.
            throw e
        } catch (e: Exception) {
            val message = if (e is IOException) {
                "Error de conexión. Verifica tu internet"
            } else {
                "Error de servidor: ${e.localizedMessage ?: "desconocido"}"
            }
            onAlert(message, false)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, OrderDomain>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // A page with `prevKey` 2 gives 3; the first page has no `prevKey`, so its `nextKey` 2
        // minus 1 gives 1.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
