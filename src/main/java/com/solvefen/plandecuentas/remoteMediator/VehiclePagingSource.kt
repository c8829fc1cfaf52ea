/*
 * Pages the vehicles for one `id` straight from the API, with no local cache. Page keys follow the
 * server's `hasMore` flag. Messages from the server, or built from the failure, go to `onAlert`.
 * The Boolean is true on success and false on failure. Failures end in `LoadResult.Error`.
 */
package com.solvefen.plandecuentas.remoteMediator

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.domain.requestToDomain
import com.solvefen.plandecuentas.model.VehicleResponse
import com.solvefen.plandecuentas.network.ApiService
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class VehiclePagingSource(
    private val api: ApiService,
    private val id: Int,
    private val onAlert: (String, Boolean) -> Unit
) : PagingSource<Int, VehicleDomain>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VehicleDomain> {
        val page = params.key ?: 1
        val limit = params.loadSize

        return try {
            // The numeric `id` is sent to the API as a string.
            val response = api.getVehicles(page, limit, id.toString())
            if (response.isSuccessful) {
                val body = response.body()
                val vehicleRequests = body?.data ?: emptyList()
                val hasMore = body?.pagination?.hasMore == true
                val message = body?.message ?: ""

                // The server message is reported as success even when it is empty.
                onAlert(message, true)

                val vehicles = vehicleRequests.map { requestToDomain(it) }
                // Page 2 with `hasMore` true gives keys 1 and 3; `hasMore` false ends paging after
                // this page.
                LoadResult.Page(
                    data = vehicles,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (hasMore) page + 1 else null
                )
            } else {
                // Only the message field of the parsed error body is used; an unparsable body
                // throws into the catch below.
                val error = response.errorBody()?.string()?.let {
                    Gson().fromJson(it, VehicleResponse::class.java)
                }
                val errText = error?.message ?: "Error al obtener datos"
                onAlert(errText, false)
                // Wrapping the response lets the Paging retry logic see the HTTP failure as the
                // error.
                LoadResult.Error(HttpException(response))
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than shown as a connection or server error.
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

    override fun getRefreshKey(state: PagingState<Int, VehicleDomain>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // Recovers the page nearest the anchor, e.g. `prevKey` 4 means page 5.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
