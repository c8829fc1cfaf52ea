/*
 * Backs an order screen for one vehicle: a paged, filterable order list plus create, edit, delete,
 * sync and PDF report actions, each working online or offline. Form inputs, field errors, alert
 * text and the loading flag all live in the single `state` snapshot; `orderRequest()` reads it, so
 * the on* setters or `openEditForm` must fill it before a save or update. The vehicle, status,
 * query and sync-status flows are combined into `orders`, which rebuilds its pager whenever they
 * change. Online writes go through `OrderSync` and end with a `refreshTrigger` emission, while
 * offline writes validate locally and store a PENDING row through `orderDao` for later sync.
 */
package com.solvefen.plandecuentas.viewModel

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.room.withTransaction
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.solvefen.plandecuentas.dao.OrderDao
import com.solvefen.plandecuentas.dao.OrderRemoteKeysDao
import com.solvefen.plandecuentas.data.orderData
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.domain.domainToEntity
import com.solvefen.plandecuentas.domain.requestToDomain
import com.solvefen.plandecuentas.entity.OrderEntity
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.model.OrderError
import com.solvefen.plandecuentas.model.OrderRequest
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.network.CorpazDatabase
import com.solvefen.plandecuentas.state.OrderState
import com.solvefen.plandecuentas.sync.OrderSync
import com.solvefen.plandecuentas.util.UserManager
import com.solvefen.plandecuentas.util.generateTemporaryId
import com.solvefen.plandecuentas.util.hasErrorValidationNumeric
import com.solvefen.plandecuentas.util.hasInternet
import com.solvefen.plandecuentas.util.normalizeDecimal
import com.solvefen.plandecuentas.util.savePdfBase64
import com.solvefen.plandecuentas.worker.SyncOrdersWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each public action starts work in `viewModelScope` and reports back only through `state`, the
 * open-dialog flags and the two shared flows, so the UI never receives a return value.
 */
@HiltViewModel
class OrderViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    internal val api: ApiService,
    internal val db: CorpazDatabase,
    internal val orderDao: OrderDao,
    internal val orderRemoteKeysDao: OrderRemoteKeysDao,
    private val userManager: UserManager,
    private val orderSync: OrderSync,
) : ViewModel() {

    /**
     * `state` is treated as immutable and replaced with `copy`, so every assignment is a new value
     * that Compose observes; any field left out of a copy keeps its previous value.
     */
    var state by mutableStateOf(OrderState())
        private set

    private var time: Long = 1000
    internal val pageSize = 10
    var isOpenCreate by mutableStateOf(false)
        private set

    var isOpenEdit by mutableStateOf(false)
        private set

    /**
     * `brand` and `licensePlate` are written together only by `onHeader`.
     */
    var brand by mutableStateOf("")
        private set

    var licensePlate by mutableStateOf("")
        private set

    fun setIsOpenCreate(value: Boolean) {
        isOpenCreate = value
    }

    fun setIsOpenEdit(value: Boolean) {
        isOpenEdit = value
    }

    /**
     * `lastQuery` holds the previous query so `setQuery` can detect a search being cleared.
     */
    private var lastQuery = ""
    fun setQuery(value: String) {
        val last = lastQuery
        lastQuery = value

        _query.value = value

        // Cached rows are purged only on a non-blank to blank transition: "abc" to "" purges,
        // "abc" to "ab" and "" to "" do not. The purge runs in its own coroutine, so it is not
        // ordered against the debounced pager rebuild that `_query` triggers.
        if (last.isNotBlank() && value.isBlank()) {
            viewModelScope.launch {
                // The ids come from the remote-keys table, and both deletes share one transaction,
                // so keys and order rows are removed together or not at all.
                db.withTransaction {
                    val ids = orderRemoteKeysDao.getAllIds()
                    orderRemoteKeysDao.deleteAllByIds(ids)
                    orderDao.deleteAllByIds(ids)
                }
            }
        }
    }

    /**
     * With no replay and no buffer, `emit` suspends until current collectors take the value, and
     * an emission with no collector is dropped; this is why `onRefresh` is a suspend function.
     */
    private val _refreshTrigger = MutableSharedFlow<Unit>()
    val refreshTrigger = _refreshTrigger.asSharedFlow()

    suspend fun onRefresh() {
        _refreshTrigger.emit(Unit)
    }

    /**
     * Receives the saved PDF file from `openReport` under the same no-replay rules, so a collector
     * must already be active to receive it.
     */
    private val _pdfTrigger = MutableSharedFlow<File>()
    val pdfTrigger = _pdfTrigger.asSharedFlow()

    /**
     * Message and success flag are set in one copy, so the UI never sees a new message with the
     * old flag.
     */
    fun showAlert(message: String, success: Boolean) {
        state = state.copy(message = message, success = success)
    }

    fun showLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }

    fun onHeader(brand: String, licensePlate: String) {
        this.brand = brand
        this.licensePlate = licensePlate
    }

    /**
     * The input setters change only their own field and leave any error for that field in place
     * until the next validation or `reset`.
     */
    fun onInputReceivedDate(inputReceivedDate: String) {
        state = state.copy(inputReceivedDate = inputReceivedDate)
    }

    fun onInputDeliveryDate(inputDeliveryDate: String) {
        state = state.copy(inputDeliveryDate = inputDeliveryDate)
    }

    fun onInputProblemDescription(inputProblemDescription: String) {
        state = state.copy(inputProblemDescription = inputProblemDescription)
    }

    fun onInputDiagnosis(inputDiagnosis: String) {
        state = state.copy(inputDiagnosis = inputDiagnosis)
    }

    fun onInputEstimatedCost(inputEstimatedCost: String) {
        state = state.copy(inputEstimatedCost = inputEstimatedCost)
    }

    fun onInputFinalCost(inputFinalCost: String) {
        state = state.copy(inputFinalCost = inputFinalCost)
    }

    fun onInputStatus(inputStatus: String) {
        state = state.copy(inputStatus = inputStatus)
    }

    fun onInputPriority(inputPriority: String) {
        state = state.copy(inputPriority = inputPriority)
    }

    /**
     * Data-class equality lets `distinctUntilChanged` in `orders` skip a rebuild when a debounced
     * change produces the same four filter values.
     */
    data class OrderFilters(
        val vehicleId: Int,
        val status: String,
        val query: String,
        val syncStatus: SyncStatus,
    )

    /**
     * Starts at SYNCED, so the first `orders` query uses that sync status until `setSyncStatus`
     * changes it.
     */
    private val _syncStatus = MutableStateFlow(SyncStatus.SYNCED)
    val syncStatus = _syncStatus.asStateFlow()
    fun setSyncStatus(value: SyncStatus) {
        _syncStatus.value = value
    }

    /**
     * Starts at 0 until `setVehicleId` is called; `orderRequest()` takes the vehicle id from here
     * rather than from the form state.
     */
    private val _vehicleId = MutableStateFlow(0)
    val vehicleId: StateFlow<Int> = _vehicleId.asStateFlow()

    fun setVehicleId(value: Int) {
        _vehicleId.value = value
    }

    /**
     * Starts at "1", the same value range that `offlineValidation` accepts for `inputStatus`.
     */
    private val _status = MutableStateFlow("1")
    val status = _status.asStateFlow()
    fun setStatus(value: String) {
        _status.value = value
    }

    /**
     * Written only by `setQuery`, which also keeps `lastQuery` in step.
     */
    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()

    /**
     * The tab indexes are not part of the `orders` combine, so changing a tab rebuilds nothing
     * unless the caller also sets the matching filter.
     */
    private val _tabSync = MutableStateFlow(0)
    val tabSync = _tabSync.asStateFlow()
    fun setTabSync(value: Int) {
        _tabSync.value = value
    }

    private val _tabStatus = MutableStateFlow(0)
    val tabStatus = _tabStatus.asStateFlow()
    fun setTabStatus(value: Int) {
        _tabStatus.value = value
    }

    /**
     * Every filter change rebuilds the Pager (collectOrdersForFilters) with a fresh
     * OrderRemoteMediator and DAO query for that filter set. The 300 ms debounce keeps typing from
     * rebuilding on each keystroke, distinctUntilChanged skips rebuilds when the combined filters
     * are equal, and flatMapLatest drops the previous pager. cachedIn keeps loaded pages across
     * recomposition and configuration changes.
     */
    val orders: Flow<PagingData<OrderDomain>> = combine(
        vehicleId,
        status,
        query,
        syncStatus
    ) { vehicleId, status, query, syncStatus ->
        OrderFilters(vehicleId, status, query, syncStatus)
    }
        .debounce(300)
        .distinctUntilChanged()
        .flatMapLatest { filters -> flow { collectOrdersForFilters(this, filters) } }
        .cachedIn(viewModelScope)

    /**
     * The work request requires a connected network, but it is built and enqueued only when
     * `hasInternet` already reports a connection; otherwise only an alert is shown.
     */
    fun nowOrderSync() {
        val work = OneTimeWorkRequestBuilder<SyncOrdersWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .build()

        if (hasInternet(context)) {
            val wm = WorkManager.getInstance(context)

            wm.enqueue(work)

            // The loop exits only on SUCCEEDED or FAILED. Any other state, including a null
            // `WorkInfo`, waits 500 ms and polls again.
            viewModelScope.launch {
                showLoading(true)
                // Poll the work state every 500 ms until it succeeds or fails
                while (true) {
                    // `getWorkInfoById` returns a future; `await` suspends the coroutine until it
                    // completes instead of blocking the main thread.
                    val workInfo = wm.getWorkInfoById(work.id).await()

                    when (workInfo?.state) {
                        WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {
                            showLoading(true)
                            delay(500)
                        }

                        WorkInfo.State.SUCCEEDED -> {
                            showLoading(false)
                            showAlert("Los datos se sincronizaron correctamente", true)
                            delay(500)
                            break
                        }

                        WorkInfo.State.FAILED -> {
                            showLoading(false)
                            showAlert("Error al sincronizar", false)
                            delay(500)
                            break
                        }

                        else -> delay(500)
                    }
                }

                // The list refresh is emitted after both success and failure, because the worker
                // may have changed local rows either way.
                onRefresh()
            }
        } else {
            showAlert("No hay conexión a internet", false)
        }
    }

    /**
     * `orderRequest()` is built from the current form before the connectivity check, so both paths
     * use the same snapshot. An `IOException` maps to the no-connection message and any other
     * exception to a server-error message. The `finally` block clears loading even when a sub-path
     * returns early.
     */
    fun saveOrder(
        idLocal: Int,
        vehicleId: Int,
        status: String,
    ) {
        viewModelScope.launch {
            showLoading(true)
            try {
                val orderRequest = orderRequest()
                if (hasInternet(context)) {
                    saveOnline(idLocal, vehicleId, status, orderRequest)
                } else {
                    saveOffline(orderRequest)
                }
            } catch (e: Exception) {
                val message = when (e) {
                    is IOException -> "No hay conexión a internet"
                    else -> "Error de servidor: ${e.message}"
                }
                showAlert(message, false)
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * On failure the server's field errors are copied into `state` and the form stays open so the
     * user can correct it. On success `reset` runs before `showAlert`, because `reset` replaces
     * the whole state and would otherwise erase the new message.
     */
    private suspend fun saveOnline(
        idLocal: Int,
        vehicleId: Int,
        status: String,
        orderRequest: OrderRequest,
    ) {
        val res = orderSync.save(idLocal, vehicleId, status, orderRequest)

        if (!res.success) {
            onlineValidation(res.errors)
            showAlert(res.message, success = false)
            return
        }

        reset()
        isOpenCreate = false
        showAlert(res.message, success = true)
        onRefresh()
    }

    /**
     * Offline validation checks only costs, status and priority. The stored entity gets a
     * temporary id, the current user's id and name, PENDING sync status and local timestamps.
     * `normalizeDecimal` runs before the DAO write. Unlike the online path, no refresh is emitted.
     */
    private suspend fun saveOffline(orderRequest: OrderRequest) {
        val validation = offlineValidation()

        // `offlineValidation` returns four error lists; one non-empty list is enough to reject the
        // save.
        if (validation.any { it.isNotEmpty() }) {
            showAlert("Error en la validación de los datos proporcionados", success = false)
        } else {
            orderDao.updateByIdLocal(
                normalizeDecimal(
                    domainToEntity(requestToDomain(orderRequest)).copy(
                        id = generateTemporaryId(),
                        userId = userManager.getId().toInt(),
                        syncStatus = SyncStatus.PENDING,
                        createdAtLocal = System.currentTimeMillis(),
                        updatedAtLocal = System.currentTimeMillis(),
                        userName = userManager.getName()
                    )
                )
            )
            reset()
            isOpenCreate = false
            showAlert("Servicio guardado localmente (pendiente de sincronización)", success = true)
        }
    }

    /**
     * Follows the same loading, path choice and exception-to-message steps as `saveOrder`.
     */
    fun updateOrder(
        idLocal: Int,
        id: Int,
        vehicleId: Int,
        status: String,
    ) {
        viewModelScope.launch {
            showLoading(true)
            try {
                val orderRequest = orderRequest()
                if (hasInternet(context)) {
                    updateOnline(idLocal, id, vehicleId, status, orderRequest)
                } else {
                    updateOffline(idLocal, orderRequest)
                }
            } catch (e: Exception) {
                val message = when (e) {
                    is IOException -> "No hay conexión a internet"
                    else -> "Error de servidor: ${e.message}"
                }
                showAlert(message, false)
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * The server is asked for `id` first. If that search does not succeed, the order is created
     * with `save`; otherwise it is updated with `update`. Both branches close the edit dialog, not
     * the create dialog, on success.
     */
    private suspend fun updateOnline(
        idLocal: Int,
        id: Int,
        vehicleId: Int,
        status: String,
        orderRequest: OrderRequest,
    ) {
        println(idLocal)
        println(id)
        println(vehicleId)
        println(status)
        println(orderRequest)
        val searchRes = orderSync.search(id)
        println(searchRes)
        if (!searchRes.success) {
            val res = orderSync.save(idLocal, vehicleId, status, orderRequest)

            if (!res.success) {
                onlineValidation(res.errors)
                showAlert(res.message, success = false)
                return
            }

            reset()
            isOpenEdit = false
            showAlert(res.message, success = true)
            onRefresh()
        } else {
            val res = orderSync.update(idLocal, id, orderRequest)
            println(res)
            if (!res.success) {
                println("else")
                onlineValidation(res.errors)
                showAlert(res.message, success = false)
                return
            }
            println("if")
            reset()
            isOpenEdit = false
            showAlert(res.message, success = true)
            onRefresh()
        }
    }

    /**
     * Keeps the given `idLocal` so the existing local row is the one written, and flags it
     * `updatedLocal` and PENDING so the sync knows it changed.
     */
    private suspend fun updateOffline(idLocal: Int, orderRequest: OrderRequest) {
        val validation = offlineValidation()

        if (validation.any { it.isNotEmpty() }) {
            showAlert("Error en la validación de los datos proporcionados", success = false)
        } else {
            orderDao.updateByIdLocal(
                normalizeDecimal(
                    domainToEntity(requestToDomain(orderRequest)).copy(
                        idLocal = idLocal,
                        syncStatus = SyncStatus.PENDING,
                        updatedLocal = true,
                        updatedAtLocal = System.currentTimeMillis()
                    )
                )
            )
            reset()
            isOpenEdit = false
            showAlert("Servicio actualizado localmente (pendiente de sincronización)", success = true)
        }
    }

    /**
     * Same loading and error handling as `saveOrder`, but no form data is read: only the
     * identifiers are passed on.
     */
    fun deleteOrder(
        idLocal: Int,
        id: Int,
        vehicleId: Int,
        status: String,
    ) {
        viewModelScope.launch {
            showLoading(true)
            try {
                if (hasInternet(context)) {
                    deleteOnline(idLocal, id, vehicleId, status)
                } else {
                    // Offline deletion is a soft delete keyed by idLocal: the row is flagged as
                    // deletedLocal and PENDING, and the server delete is left to sync. Unlike the
                    // online path it does not reset the form or refresh the list.
                    deleteOffline(idLocal)
                }
            } catch (e: Exception) {
                val message = when (e) {
                    is IOException -> "No hay conexión a internet"
                    else -> "Error de servidor: ${e.message}"
                }
                showAlert(message, false)
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * A failed delete shows only the server message and sets no field errors. A success resets the
     * form but leaves both dialog flags as they are.
     */
    private suspend fun deleteOnline(
        idLocal: Int,
        id: Int,
        vehicleId: Int,
        status: String,
    ) {
        val res = orderSync.delete(idLocal, id, vehicleId, status)

        if (!res.success) {
            showAlert(res.message, success = false)
            return
        }

        reset()
        showAlert(res.message, success = true)
        onRefresh()
    }

    private suspend fun deleteOffline(idLocal: Int) {
        orderDao.markAsDeleted(idLocal, true, SyncStatus.PENDING, System.currentTimeMillis())
        showAlert("Servicio eliminado localmente (pendiente de sincronización)", success = true)
    }

    /**
     * The request runs on the IO dispatcher. Only a successful response with a body shows an alert
     * and saves the PDF; an unsuccessful response or empty body just clears loading. The success
     * alert is shown before the file is written, so if `savePdfBase64` throws, the catch block
     * replaces it with an error.
     */
    fun openReport(vehicleId: Int, orderId: Int) {
        viewModelScope.launch {
            showLoading(true)
            try {
                // A null `message` in the body falls back to an empty alert text with success
                // true.
                val res = withContext(Dispatchers.IO) {
                    api.orderReport(vehicleId, orderId)
                }
                val body = res.body()
                if (res.isSuccessful && body != null) {
                    showAlert(body.message ?: "", true)
                    val file = savePdfBase64(body.base64, context)
                    _pdfTrigger.emit(file)
                }
            } catch (e: Exception) {
                val message = when (e) {
                    is IOException -> "No hay conexión a internet"
                    else -> "Error de servidor: ${e.message}"
                }
                showAlert(message, false)
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * `reset` runs before the dialog opens, so values and errors from a previous edit do not
     * appear in the new form.
     */
    fun openCreateForm() {
        reset()
        isOpenCreate = true
    }

    /**
     * `id` is passed to `orderDao.getById`, and the returned entity fills the form before the edit
     * dialog opens, so the dialog never shows an empty form.
     */
    fun openEditForm(id: Int) {
        viewModelScope.launch {
            showLoading(true)
            reset()
            formState(orderDao.getById(id))
            isOpenEdit = true
            showLoading(false)
        }
    }

    /**
     * Costs are parsed with `toBigDecimalOrNull`: "12.5" becomes 12.5, while "" or "abc" become
     * null. Offline validation checks the raw text, not these parsed values.
     */
    private fun orderRequest(): OrderRequest = OrderRequest(
        state.inputId,
        state.inputOrderNumber,
        state.inputReceivedDate,
        state.inputDeliveryDate,
        state.inputProblemDescription,
        state.inputDiagnosis,
        state.inputEstimatedCost?.toBigDecimalOrNull(),
        state.inputFinalCost?.toBigDecimalOrNull(),
        state.inputStatus,
        state.inputPriority,
        vehicleId = vehicleId.value,
        userId = state.stateUserId,
        createdAt = state.stateCreatedAt,
        updatedAt = state.stateUpdatedAt,
        userName = state.stateUserName
    )

    /**
     * Copies every entity field into form and bookkeeping state, so a later `orderRequest()`
     * carries the original user, timestamps and name.
     */
    private fun formState(item: OrderEntity) {
        state = state.copy(
            stateIdLocal = item.idLocal,
            inputId = item.id,
            inputOrderNumber = item.orderNumber,
            inputReceivedDate = item.receivedDate,
            inputDeliveryDate = item.deliveryDate,
            inputProblemDescription = item.problemDescription,
            inputDiagnosis = item.diagnosis,
            inputEstimatedCost = if (item.estimatedCost.toString() == "null") "" else item.estimatedCost.toString(),
            inputFinalCost = if (item.finalCost.toString() == "null") "" else item.finalCost.toString(),
            inputStatus = item.status,
            inputPriority = item.priority,

            inputVehicleId = item.vehicleId,
            stateUserId = item.userId,
            stateSyncStatus = item.syncStatus,
            stateSyncError = item.syncError,
            stateDeletedLocal = item.deletedLocal,
            stateUpdatedLocal = item.updatedLocal,
            stateCreatedAtLocal = item.createdAtLocal,
            stateUpdatedAtLocal = item.updatedAtLocal,
            stateCreatedAt = item.createdAt,
            stateUpdatedAt = item.updatedAt,
            stateUserName = item.userName
        )
    }

    /**
     * All ten error fields are replaced from the server response, so errors from an earlier
     * attempt do not carry over.
     */
    private fun onlineValidation(errors: OrderError) {
        state = state.copy(
            errorOrderNumber = errors.orderNumber,
            errorReceivedDate = errors.receivedDate,
            errorDeliveryDate = errors.deliveryDate,
            errorProblemDescription = errors.problemDescription,
            errorDiagnosis = errors.diagnosis,
            errorEstimatedCost = errors.estimatedCost,
            errorFinalCost = errors.finalCost,
            errorStatus = errors.status,
            errorPriority = errors.priority,
            errorVehicleId = errors.vehicleId
        )
    }

    /**
     * Error texts come from `orderData(OrderDomain())`. For example, a status of "7" gets
     * `rules.status.list`, a blank status gets `rules.status.required`, and "3" passes. Priority
     * accepts "1" to "4". Only these four error fields are written, so other field errors left by
     * an earlier online attempt remain visible.
     */
    private fun offlineValidation(): List<List<String>> {
        val rules = orderData(OrderDomain())

        val estimatedCost = if (hasErrorValidationNumeric(state.inputEstimatedCost))
            rules.estimatedCost.numeric else emptyList()

        val finalCost = if (hasErrorValidationNumeric(state.inputFinalCost))
            rules.finalCost.numeric else emptyList()

        val status = when {
            state.inputStatus.isNullOrBlank() -> rules.status.required
            state.inputStatus !in listOf("1", "2", "3", "4", "5", "6") -> rules.status.list
            else -> emptyList()
        }

        val priority = when {
            state.inputPriority.isNullOrBlank() -> rules.priority.required
            state.inputPriority !in listOf("1", "2", "3", "4") -> rules.priority.list
            else -> emptyList()
        }

        state = state.copy(
            errorEstimatedCost = estimatedCost,
            errorFinalCost = finalCost,
            errorStatus = status,
            errorPriority = priority
        )

        // The result is read back from the just-updated `state`, so it matches what the UI shows.
        return listOf(
            state.errorEstimatedCost,
            state.errorFinalCost,
            state.errorStatus,
            state.errorPriority
        )
    }

    /**
     * Replaces everything with defaults, including inputs, errors and the alert message, which is
     * why callers reset before showing their alert.
     */
    private fun reset() {
        state = OrderState()
    }
}
