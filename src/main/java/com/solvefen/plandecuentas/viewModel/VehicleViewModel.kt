/*
 * Backs the vehicle screens: it holds the form fields and dialog flags as Compose state, exposes
 * paged vehicle lists filtered by search text and sync status, and runs create, update, delete,
 * report and sync actions. Each write checks connectivity first. Online, it goes through
 * VehicleSync and, on success, resets the form and fires refreshTrigger. Offline, it validates
 * locally and writes a PENDING row to Room through VehicleDao. User input flows into state through
 * the onInput setters and is read back by vehicleRequest() when saving, while formState refills
 * the form from a Room entity when editing. One-shot events, a refresh signal and a downloaded PDF
 * file, go out through shared flows the UI collects.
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
import com.solvefen.plandecuentas.dao.VehicleDao
import com.solvefen.plandecuentas.dao.VehicleRemoteKeysDao
import com.solvefen.plandecuentas.data.Vehicle
import com.solvefen.plandecuentas.data.vehicleData
import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.domain.domainToEntity
import com.solvefen.plandecuentas.domain.requestToDomain
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity
import com.solvefen.plandecuentas.model.FileResponse
import com.solvefen.plandecuentas.model.VehicleError
import com.solvefen.plandecuentas.model.VehicleRequest
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.network.CorpazDatabase
import com.solvefen.plandecuentas.state.VehicleState
import com.solvefen.plandecuentas.sync.VehicleSync
import com.solvefen.plandecuentas.util.generateTemporaryId
import com.solvefen.plandecuentas.util.hasErrorValidationInteger
import com.solvefen.plandecuentas.util.hasInternet
import com.solvefen.plandecuentas.util.savePdfBase64
import com.solvefen.plandecuentas.util.UserManager
import com.solvefen.plandecuentas.worker.SyncVehiclesWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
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
 * Built by Hilt. It uses the injected application context, which outlives any screen, for
 * WorkManager, hasInternet and savePdfBase64.
 */
@HiltViewModel
@OptIn(ExperimentalCoroutinesApi::class)
class VehicleViewModel @Inject constructor(
    @param:ApplicationContext internal val context: Context,
    internal val api: ApiService,
    internal val db: CorpazDatabase,
    internal val vehicleDao: VehicleDao,
    internal val vehicleRemoteKeysDao: VehicleRemoteKeysDao,
    private val userManager: UserManager,
    private val vehicleSync: VehicleSync
) : ViewModel() {

    /**
     * Whole form and feedback snapshot. Every change replaces it with a copy, so Compose
     * recomposes on each assignment, and only this class can assign it.
     */
    var state by mutableStateOf(VehicleState())
        private set

    /**
     * Visibility of the create dialog. saveOnline and saveOffline close it only after a successful
     * save, so a failed save leaves the user's input on screen.
     */
    var isOpenCreate by mutableStateOf(false)
        private set

    /**
     * Visibility of the edit dialog. updateOnline and updateOffline clear it only on success,
     * keeping the form open when validation or the server rejects the data.
     */
    var isOpenEdit by mutableStateOf(false)
        private set

    private var time: Long = 1000

    /**
     * Page size for the paging helpers that receive this view model. It is internal so code in the
     * same module can read it.
     */
    internal val pageSize: Int = 10

    /**
     * Previous search text, kept apart from _query so setQuery can tell when a non-blank query has
     * just become blank.
     */
    private var lastQuery = ""

    /**
     * Has no replay and no buffer, so an emit with no active collector is dropped rather than
     * queued. Collectors must already be subscribed when onRefresh runs to see the event.
     */
    private val _refreshTrigger = MutableSharedFlow<Unit>()
    val refreshTrigger = _refreshTrigger.asSharedFlow()

    /**
     * Carries the PDF file written by openReport. With no replay, a file emitted while nothing
     * collects is not delivered later.
     */
    private val _pdfTrigger = MutableSharedFlow<File>()
    val pdfTrigger = _pdfTrigger.asSharedFlow()

    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()

    /**
     * Sync-status filter for the list, starting at SYNCED. Changing it through setSyncStatus
     * rebuilds the Pager behind vehicles.
     */
    private val _syncStatus = MutableStateFlow(SyncStatus.SYNCED)
    val syncStatus = _syncStatus.asStateFlow()

    /**
     * Selected sync tab index, held for the UI. It is not combined into vehicles or vehicle.
     */
    private val _tabSync = MutableStateFlow(0)
    val tabSync = _tabSync.asStateFlow()

    /**
     * Query and sync filter are merged and debounced 300 ms so fast typing or tab switching builds
     * one Pager (VehiclesFlatMapLatest), not one per keystroke; flatMapLatest drops the previous
     * Pager, and cachedIn keeps pages across recomposition and configuration change.
     */
    val vehicles: Flow<PagingData<VehicleDomain>> = combine(
        _query,
        _syncStatus
    ) { q, status ->
        q to status
    }.debounce(300)
        .distinctUntilChanged()
        .flatMapLatest { pair -> flow { VehiclesFlatMapLatest(this@VehicleViewModel)(this, pair) } }
        .cachedIn(viewModelScope)

    /**
     * Id of the vehicle shown by vehicle. Because it starts at 0, the debounced flow hands 0 to
     * VehicleByIdFlatMapLatest until setVehicleId is called.
     */
    private val _vehicleId = MutableStateFlow(0)
    val vehicleId = _vehicleId.asStateFlow()

    /**
     * Exposes one vehicle as PagingData so the same paged list UI can render it; the 300 ms
     * debounce skips intermediate ids when the selection changes quickly. VehicleByIdFlatMapLatest
     * reads it from the API when online and from Room otherwise.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val vehicle: Flow<PagingData<VehicleDomain>> =
        _vehicleId.debounce(300)
            .distinctUntilChanged() // evita disparar flatMap con el mismo valor repetido
            .flatMapLatest { id -> // cancela si cambia el id
                flow { VehicleByIdFlatMapLatest(this@VehicleViewModel)(this, id) }
            }.cachedIn(viewModelScope)

    /**
     * Updates the search text and purges cached data when a non-blank query is cleared to blank.
     * Example: "ab" then "" triggers the purge; "" then "", or "ab" then "a", does not.
     */
    fun setQuery(value: String) {
        // The old value is read before it is overwritten; otherwise the blank check would compare
        // the new value with itself.
        val lastQuery = this.lastQuery
        this.lastQuery = value
        _query.value = value
        if (lastQuery.isNotBlank() && value.isBlank()) {
            // 👇 el usuario acaba de borrar el texto
            viewModelScope.launch {
                // Both deletes run in one Room transaction, so the remote keys and the rows
                // matched by deleteAllSynced are removed together or not at all. Rows that
                // deleteAllSynced does not match stay in the table.
                db.withTransaction {
                    vehicleRemoteKeysDao.deleteAllByIds(vehicleRemoteKeysDao.getAllIds())
                    vehicleDao.deleteAllSynced()
                }
            }
        }
    }

    /**
     * Suspends until subscribed collectors take the event. It is called at the end of successful
     * online writes and after each sync run.
     */
    suspend fun onRefresh() {
        _refreshTrigger.emit(Unit)
    }

    fun setVehicleId(value: Int) {
        _vehicleId.value = value
    }

    fun setSyncStatus(value: SyncStatus) {
        _syncStatus.value = value
    }

    fun setTabSync(value: Int) {
        _tabSync.value = value
    }

    fun setIsOpenCreate(value: Boolean) {
        isOpenCreate = value
    }

    fun setIsOpenEdit(value: Boolean) {
        isOpenEdit = value
    }

    /**
     * Sets message and success together so the UI shows them as one alert. A later reset() clears
     * both, which is why callers show the alert after resetting.
     */
    fun showAlert(message: String, success: Boolean) {
        state = state.copy(message = message, success = success)
    }

    fun showLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }

    fun onInputBrand(inputBrand: String) {
        state = state.copy(inputBrand = inputBrand)
    }

    fun onInputModel(inputModel: String) {
        state = state.copy(inputModel = inputModel)
    }

    fun onInputColor(inputColor: String) {
        state = state.copy(inputColor = inputColor)
    }

    fun onInputLicensePlate(inputLicensePlate: String) {
        state = state.copy(inputLicensePlate = inputLicensePlate)
    }

    fun onInputVehicleClass(inputVehicleClass: String) {
        state = state.copy(inputVehicleClass = inputVehicleClass)
    }

    fun onInputEngineType(inputEngineType: String) {
        state = state.copy(inputEngineType = inputEngineType)
    }

    fun onInputTractionType(inputTractionType: String) {
        state = state.copy(inputTractionType = inputTractionType)
    }

    fun onInputCylinderCapacity(inputCylinderCapacity: String) {
        state = state.copy(inputCylinderCapacity = inputCylinderCapacity)
    }

    fun onInputMileage(inputMileage: String) {
        state = state.copy(inputMileage = inputMileage)
    }

    fun onInputChassisNumber(inputChassisNumber: String) {
        state = state.copy(inputChassisNumber = inputChassisNumber)
    }

    fun onInputCountryOfOrigin(inputCountryOfOrigin: String) {
        state = state.copy(inputCountryOfOrigin = inputCountryOfOrigin)
    }

    fun onInputEngineOil(inputEngineOil: String) {
        state = state.copy(inputEngineOil = inputEngineOil)
    }

    fun onInputGearOil(inputGearOil: String) {
        state = state.copy(inputGearOil = inputGearOil)
    }

    fun onInputDifferentialOil(inputDifferentialOil: String) {
        state = state.copy(inputDifferentialOil = inputDifferentialOil)
    }

    fun onInputTransferCaseOil(inputTransferCaseOil: String) {
        state = state.copy(inputTransferCaseOil = inputTransferCaseOil)
    }

    fun onInputBrakeFluidType(inputBrakeFluidType: String) {
        state = state.copy(inputBrakeFluidType = inputBrakeFluidType)
    }

    fun onInputClutchFluidType(inputClutchFluidType: String) {
        state = state.copy(inputClutchFluidType = inputClutchFluidType)
    }

    fun onInputSteeringFluidType(inputSteeringFluidType: String) {
        state = state.copy(inputSteeringFluidType = inputSteeringFluidType)
    }

    fun onInputAntifreezeFluidType(inputAntifreezeFluidType: String) {
        state = state.copy(inputAntifreezeFluidType = inputAntifreezeFluidType)
    }

    fun onInputOwnerName(inputOwnerName: String) {
        state = state.copy(inputOwnerName = inputOwnerName)
    }

    /**
     * Runs a one-time SyncVehiclesWorker and polls its state every 500 ms to drive the loading
     * indicator and the final alert. The hasInternet check rejects the request at once when
     * offline. The CONNECTED constraint still holds the work back if the network drops after
     * enqueueing.
     */
    fun nowVehicleSync() {
        val request = OneTimeWorkRequestBuilder<SyncVehiclesWorker>()
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).build()
        val networkConnected = hasInternet(context)
        if (networkConnected) {
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(request)
            // 👇 observar estado del worker
            viewModelScope.launch {
                showLoading(true)
                var operation = true
                // The loop ends only on SUCCEEDED or FAILED. Any other state, or a null WorkInfo,
                // keeps polling with loading unchanged.
                while (operation) {
                    // A fresh WorkInfo is fetched on each pass instead of being observed, so a
                    // state change is seen up to about 500 ms late.
                    val workInfo = workManager.getWorkInfoById(request.id).await()
                    when (workInfo?.state) {
                        WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {
                            showLoading(true)
                        }
                        WorkInfo.State.SUCCEEDED -> {
                            showLoading(false)
                            showAlert("Los datos se sincronizaron correctamente", true)
                            operation = false
                        }
                        WorkInfo.State.FAILED -> {
                            showLoading(false)
                            showAlert("Error al sincronizar", false)
                            operation = false
                        }
                        else -> {}
                    }
                    delay(500)
                }
                // Runs after either outcome, so the list reloads even when the sync failed.
                onRefresh()
            }
        } else {
            showAlert("No hay conexión a internet", false)
        }
    }

    /**
     * Builds the request from the current form, then picks the online or offline path by
     * connectivity. An IOException gets the no-connection alert, and any other exception gets the
     * server-error alert with its message. Loading is cleared in finally on every outcome.
     * stateIdLocal is passed only to the online path.
     */
    fun saveVehicle(stateIdLocal: Int) {
        viewModelScope.launch {
            showLoading(true)
            try {
                val vehicleRequest = vehicleRequest()
                val networkConnected = hasInternet(context)
                if (networkConnected) {
                    saveOnline(stateIdLocal, vehicleRequest)
                } else {
                    saveOffline(vehicleRequest)
                }
            } catch (e: Exception) {
                showAlert(
                    if (e is IOException) "No hay conexión a internet" else "Error de servidor: ${e.message}",
                    false
                )
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * Sends the request through VehicleSync. On failure it copies the server's field errors into
     * state and keeps the dialog open. On success it clears the form, closes the dialog, alerts
     * and signals a refresh.
     */
    private suspend fun saveOnline(idLocal: Int, vehicleRequest: VehicleRequest) {
        val res = vehicleSync.save(idLocal, vehicleRequest)
        if (!res.success) {
            onlineValidation(res.errors)
            showAlert(res.message, false)
            return
        }
        // reset runs before showAlert because it replaces the whole state, message included; in
        // the other order the success alert would be wiped.
        reset()
        isOpenCreate = false
        showAlert(res.message, true)
        onRefresh()
    }

    /**
     * Validates with the local rules, since no server can check the data. Any non-empty error list
     * blocks the write, and the errors are already on state for display.
     */
    private suspend fun saveOffline(vehicleRequest: VehicleRequest) {
        val hasErrorValidation = offlineValidation().any { it.isNotEmpty() }
        if (hasErrorValidation) {
            showAlert("Error en la validación de los datos proporcionados", false)
        } else {
            // The entity gets a fresh temporary id, the current user from userManager, PENDING
            // status and local timestamps. Any id, userId or userName that came from the form is
            // overwritten.
            val domain = requestToDomain(vehicleRequest)
            // The row gets a temporary id and PENDING status so the sync can later send it as a
            // new record; the user id comes from userManager.getId() converted with toInt, which
            // throws if it is not numeric.
            val vehicleEntity = domainToEntity(domain)
                .copy(
                    id = generateTemporaryId(),
                    userId = userManager.getId().toInt(),
                    syncStatus = SyncStatus.PENDING,
                    createdAtLocal = System.currentTimeMillis(),
                    updatedAtLocal = System.currentTimeMillis(),
                    userName = userManager.getName()
                )
            // Writes the pending entity through updateByIdLocal. No refresh is emitted here,
            // unlike the online path.
            vehicleDao.updateByIdLocal(vehicleEntity)
            reset()
            isOpenCreate = false
            showAlert("Vehículo guardado localmente (pendiente de sincronización)", true)
        }
    }

    /**
     * Same connectivity split and error handling as saveVehicle. inputId is the server id used
     * only online, while stateIdLocal is the Room key used by both paths.
     */
    fun updateVehicle(stateIdLocal: Int, inputId: Int) {
        viewModelScope.launch {
            showLoading(true)
            try {
                val vehicleRequest = vehicleRequest()
                val networkConnected = hasInternet(context)
                if (networkConnected) {
                    updateOnline(stateIdLocal, inputId, vehicleRequest)
                } else {
                    updateOffline(stateIdLocal, vehicleRequest)
                }
            } catch (e: Exception) {
                showAlert(
                    if (e is IOException) "No hay conexión a internet" else "Error de servidor: ${e.message}",
                    false
                )
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * Asks the server for the record first. If search fails, the data is sent as a new record with
     * save; otherwise it goes as an update. Example: an id the server does not know fails search,
     * so the vehicle is created instead of updated.
     */
    private suspend fun updateOnline(idLocal: Int, id: Int, vehicleRequest: VehicleRequest) {
        val search = vehicleSync.search(id)
        val res = if (!search.success) {
            vehicleSync.save(idLocal, vehicleRequest)
        } else {
            vehicleSync.update(idLocal, id, vehicleRequest)
        }
        if (!res.success) {
            onlineValidation(res.errors)
            showAlert(res.message, false)
            return
        }
        reset()
        isOpenEdit = false
        showAlert(res.message, true)
        onRefresh()
    }

    /**
     * Marks the row at idLocal as PENDING, with updatedLocal set to true and a new local update
     * time. Unlike saveOffline, it does not override id, userId or userName, so those are whatever
     * domainToEntity produced from the form's request.
     */
    private suspend fun updateOffline(idLocal: Int, vehicleRequest: VehicleRequest) {
        val hasErrorValidation = offlineValidation().any { it.isNotEmpty() }
        if (hasErrorValidation) {
            showAlert("Error en la validación de los datos proporcionados", false)
        } else {
            val domain = requestToDomain(vehicleRequest)
            val vehicleEntity = domainToEntity(domain)
                .copy(
                    idLocal = idLocal,
                    syncStatus = SyncStatus.PENDING,
                    updatedLocal = true,
                    updatedAtLocal = System.currentTimeMillis(),
                )
            vehicleDao.updateByIdLocal(vehicleEntity)
            reset()
            isOpenEdit = false
            showAlert("Vehículo actualizado localmente (pendiente de sincronización)", true)
        }
    }

    /**
     * The online path receives both ids, while the offline path only gets the local id for
     * markAsDeleted.
     */
    fun deleteVehicle(idLocal: Int, id: Int) {
        viewModelScope.launch {
            showLoading(true)
            try {
                val networkConnected = hasInternet(context)
                if (networkConnected) {
                    deleteOnline(idLocal, id)
                } else {
                    deleteOffline(idLocal)
                }
            } catch (e: Exception) {
                showAlert(
                    if (e is IOException) "No hay conexión a internet" else "Error de servidor: ${e.message}",
                    false
                )
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * On failure only the alert is shown, since a delete has no field errors. On success it also
     * resets the form and signals a refresh.
     */
    private suspend fun deleteOnline(idLocal: Int, id: Int) {
        val res = vehicleSync.delete(idLocal, id)
        if (!res.success) {
            showAlert(res.message, false)
            return
        }
        reset()
        showAlert(res.message, true)
        onRefresh()
    }

    /**
     * Soft delete: the row is flagged deleted and PENDING with the current time instead of being
     * removed. No refresh is emitted.
     */
    private suspend fun deleteOffline(idLocal: Int) {
        vehicleDao.markAsDeleted(idLocal, true, SyncStatus.PENDING, System.currentTimeMillis())
        showAlert("Vehículo eliminado localmente (pendiente de sincronización)", true)
    }

    /**
     * Downloads a vehicle report off the main thread, writes its base64 content to a file with
     * savePdfBase64 and emits the file on pdfTrigger. A response that is unsuccessful or has no
     * body ends without an alert. On success, the message shown is empty when the server sends
     * none.
     */
    fun openReport(id: Int) {
        viewModelScope.launch {
            showLoading(true)
            try {
                val response = withContext(Dispatchers.IO) {
                    api.searchVehicleReport(id)
                }
                if (response.isSuccessful && response.body() != null) {
                    val fileResponse: FileResponse = response.body()!!
                    showAlert(fileResponse.message ?: "", true)
                    val file = savePdfBase64(fileResponse.base64, context)
                    _pdfTrigger.emit(file)
                }
            } catch (e: Exception) {
                showAlert(
                    if (e is IOException) "No hay conexión a internet" else "Error de servidor: ${e.message}",
                    false
                )
            } finally {
                showLoading(false)
            }
        }
    }

    /**
     * reset runs first so values left from an edit or a failed save do not appear in the create
     * dialog.
     */
    fun openCreateForm() {
        this.reset()
        isOpenCreate = true
    }

    /**
     * Loads the row from Room, not the server, so editing works offline. The dialog opens even
     * when getById returns null, leaving the defaults set by reset.
     */
    fun openEditForm(id: Int) {
        viewModelScope.launch {
            showLoading(true)
            // Reset before loading, because formState copies onto the current state and leaves
            // error fields untouched. Without it, error lists from a previous attempt would stay
            // on screen.
            this@VehicleViewModel.reset()
            val item = vehicleDao.getById(id)
            item?.let { this@VehicleViewModel.formState(it) }
            isOpenEdit = true
            showLoading(false)
        }
    }

    /**
     * Snapshot of the form at call time. The user id, timestamps and user name come from the state
     * values formState filled in, so a record created after openCreateForm carries the
     * VehicleState defaults for them.
     */
    private fun vehicleRequest(): VehicleRequest {
        return VehicleRequest(
            id = state.inputId,
            brand = state.inputBrand,
            model = state.inputModel,
            color = state.inputColor,
            licensePlate = state.inputLicensePlate,
            vehicleClass = state.inputVehicleClass,
            engineType = state.inputEngineType,
            tractionType = state.inputTractionType,
            cylinderCapacity = state.inputCylinderCapacity,
            mileage = state.inputMileage,
            chassisNumber = state.inputChassisNumber,
            countryOfOrigin = state.inputCountryOfOrigin,
            engineOil = state.inputEngineOil,
            gearOil = state.inputGearOil,
            differentialOil = state.inputDifferentialOil,
            transferCaseOil = state.inputTransferCaseOil,
            brakeFluidType = state.inputBrakeFluidType,
            clutchFluidType = state.inputClutchFluidType,
            steeringFluidType = state.inputSteeringFluidType,
            antifreezeFluidType = state.inputAntifreezeFluidType,
            ownerName = state.inputOwnerName,
            userId = state.stateUserId,
            createdAt = state.stateCreatedAt,
            updatedAt = state.stateUpdatedAt,
            userName = state.stateUserName
        )
    }

    /**
     * Copies every field of a Room row into state, including stateIdLocal and the sync metadata
     * the form does not edit, so vehicleRequest and the update and delete paths see the original
     * values. Error fields are not changed.
     */
    private fun formState(item: VehicleEntity) {
        state = state.copy(
            stateIdLocal = item.idLocal,
            inputId = item.id,
            inputBrand = item.brand,
            inputModel = item.model,
            inputColor = item.color,
            inputLicensePlate = item.licensePlate,
            inputVehicleClass = item.vehicleClass,
            inputEngineType = item.engineType,
            inputTractionType = item.tractionType,
            inputCylinderCapacity = item.cylinderCapacity,
            inputMileage = item.mileage,
            inputChassisNumber = item.chassisNumber,
            inputCountryOfOrigin = item.countryOfOrigin,
            inputEngineOil = item.engineOil,
            inputGearOil = item.gearOil,
            inputDifferentialOil = item.differentialOil,
            inputTransferCaseOil = item.transferCaseOil,
            inputBrakeFluidType = item.brakeFluidType,
            inputClutchFluidType = item.clutchFluidType,
            inputSteeringFluidType = item.steeringFluidType,
            inputAntifreezeFluidType = item.antifreezeFluidType,
            inputOwnerName = item.ownerName,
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
     * Replaces all twenty error lists with the server's, so each field shows exactly what
     * VehicleError holds for it, and no stale local messages remain.
     */
    private fun onlineValidation(errors: VehicleError) {
        state = state.copy(
            errorBrand = errors.brand,
            errorModel = errors.model,
            errorColor = errors.color,
            errorLicensePlate = errors.licensePlate,
            errorVehicleClass = errors.vehicleClass,
            errorEngineType = errors.engineType,
            errorTractionType = errors.tractionType,
            errorCylinderCapacity = errors.cylinderCapacity,
            errorMileage = errors.mileage,
            errorChassisNumber = errors.chassisNumber,
            errorCountryOfOrigin = errors.countryOfOrigin,
            errorEngineOil = errors.engineOil,
            errorGearOil = errors.gearOil,
            errorDifferentialOil = errors.differentialOil,
            errorTransferCaseOil = errors.transferCaseOil,
            errorBrakeFluidType = errors.brakeFluidType,
            errorClutchFluidType = errors.clutchFluidType,
            errorSteeringFluidType = errors.steeringFluidType,
            errorAntifreezeFluidType = errors.antifreezeFluidType,
            errorOwnerName = errors.ownerName,
        )
    }

    /**
     * Applies the local rules and returns one error list per field, in form order. It also stores
     * the lists on state so the UI shows them. Messages come from the dictionary built by
     * vehicleData(VehicleDomain()).
     */
    private fun offlineValidation(): List<List<String>> {
        val dictionary: Vehicle = vehicleData(VehicleDomain())
        // Required fields (brand, license plate, owner name): a blank value gets the required
        // message, and more than 50 characters gets the max message, checked in that order.
        // Example: "   " is blank, so only the required message applies.
        val errorBrand = when {
            state.inputBrand.isBlank() -> dictionary.brand.required
            state.inputBrand.length > 50 -> dictionary.brand.max
            else -> emptyList()
        }
        val errorModel = when {
            // Elvis binds tighter than >, so this reads (length ?: 0) > 50, and a null field
            // passes. Example: 51 characters fails, 50 passes.
            state.inputModel?.length ?: 0 > 50 -> dictionary.model.max
            else -> emptyList()
        }
        val errorColor = when {
            state.inputColor?.length ?: 0 > 50 -> dictionary.color.max
            else -> emptyList()
        }
        val errorLicensePlate = when {
            state.inputLicensePlate.isBlank() -> dictionary.licensePlate.required
            state.inputLicensePlate.length > 50 -> dictionary.licensePlate.max
            else -> emptyList()
        }
        val errorVehicleClass = when {
            state.inputVehicleClass?.length ?: 0 > 50 -> dictionary.vehicleClass.max
            else -> emptyList()
        }
        val errorEngineType = when {
            state.inputEngineType?.length ?: 0 > 50 -> dictionary.engineType.max
            else -> emptyList()
        }
        val errorTractionType = when {
            state.inputTractionType?.length ?: 0 > 50 -> dictionary.tractionType.max
            else -> emptyList()
        }
        val errorCylinderCapacity = when {
            // Numeric fields use hasErrorValidationInteger instead of the length rule, and its
            // verdict alone decides the error.
            hasErrorValidationInteger(state.inputCylinderCapacity) -> dictionary.cylinderCapacity.integer
            else -> emptyList()
        }
        val errorMileage = when {
            hasErrorValidationInteger(state.inputMileage) -> dictionary.mileage.integer
            else -> emptyList()
        }
        val errorChassisNumber = when {
            state.inputChassisNumber?.length ?: 0 > 50 -> dictionary.chassisNumber.max
            else -> emptyList()
        }
        val errorCountryOfOrigin = when {
            state.inputCountryOfOrigin?.length ?: 0 > 50 -> dictionary.countryOfOrigin.max
            else -> emptyList()
        }
        val errorEngineOil = when {
            // Coded fields accept null or blank, and otherwise only the listed values. Example:
            // "2" passes, while "3" or " 2" gets the list message, because " 2" is not blank and
            // not in the list.
            state.inputEngineOil?.isBlank()?.not() == true -> when {
                state.inputEngineOil !in listOf("1","2") -> dictionary.engineOil.list
                else -> emptyList()
            }
            else -> emptyList()
        }
        val errorGearOil = when {
            // Gear oil accepts "1" to "3"; brake and clutch fluid below accept "1" to "4".
            state.inputGearOil?.isBlank()?.not() == true -> when {
                state.inputGearOil !in listOf("1","2","3") -> dictionary.gearOil.list
                else -> emptyList()
            }
            else -> emptyList()
        }
        val errorDifferentialOil = when {
            state.inputDifferentialOil?.length ?: 0 > 50 -> dictionary.differentialOil.max
            else -> emptyList()
        }
        val errorTransferCaseOil = when {
            state.inputTransferCaseOil?.length ?: 0 > 50 -> dictionary.transferCaseOil.max
            else -> emptyList()
        }
        val errorBrakeFluidType = when {
            state.inputBrakeFluidType?.isBlank()?.not() == true -> when {
                state.inputBrakeFluidType !in listOf("1","2","3","4") -> dictionary.brakeFluidType.list
                else -> emptyList()
            }
            else -> emptyList()
        }
        val errorClutchFluidType = when {
            state.inputClutchFluidType?.isBlank()?.not() == true -> when {
                state.inputClutchFluidType !in listOf("1","2","3","4") -> dictionary.clutchFluidType.list
                else -> emptyList()
            }
            else -> emptyList()
        }
        val errorSteeringFluidType = when {
            state.inputSteeringFluidType?.length ?: 0 > 50 -> dictionary.steeringFluidType.max
            else -> emptyList()
        }
        val errorAntifreezeFluidType = when {
            state.inputAntifreezeFluidType?.length ?: 0 > 50 -> dictionary.antifreezeFluidType.max
            else -> emptyList()
        }
        val errorOwnerName = when {
            state.inputOwnerName.isBlank() -> dictionary.ownerName.required
            state.inputOwnerName.length > 50 -> dictionary.ownerName.max
            else -> emptyList()
        }
        // Stored before returning so the UI shows the messages, while the caller alone decides
        // whether to block the save.
        state = state.copy(
            errorBrand = errorBrand,
            errorModel = errorModel,
            errorColor = errorColor,
            errorLicensePlate = errorLicensePlate,
            errorVehicleClass = errorVehicleClass,
            errorEngineType = errorEngineType,
            errorTractionType = errorTractionType,
            errorCylinderCapacity = errorCylinderCapacity,
            errorMileage = errorMileage,
            errorChassisNumber = errorChassisNumber,
            errorCountryOfOrigin = errorCountryOfOrigin,
            errorEngineOil = errorEngineOil,
            errorGearOil = errorGearOil,
            errorDifferentialOil = errorDifferentialOil,
            errorTransferCaseOil = errorTransferCaseOil,
            errorBrakeFluidType = errorBrakeFluidType,
            errorClutchFluidType = errorClutchFluidType,
            errorSteeringFluidType = errorSteeringFluidType,
            errorAntifreezeFluidType = errorAntifreezeFluidType,
            errorOwnerName = errorOwnerName
        )
        // Built from the state just written, so the returned lists and the displayed errors always
        // match.
        return listOf(
            state.errorBrand,
            state.errorModel,
            state.errorColor,
            state.errorLicensePlate,
            state.errorVehicleClass,
            state.errorEngineType,
            state.errorTractionType,
            state.errorCylinderCapacity,
            state.errorMileage,
            state.errorChassisNumber,
            state.errorCountryOfOrigin,
            state.errorEngineOil,
            state.errorGearOil,
            state.errorDifferentialOil,
            state.errorTransferCaseOil,
            state.errorBrakeFluidType,
            state.errorClutchFluidType,
            state.errorSteeringFluidType,
            state.errorAntifreezeFluidType,
            state.errorOwnerName
        )
    }

    /**
     * Replaces the whole state with defaults: inputs, errors, ids, sync metadata, message and
     * loading flag together. The dialog flags are separate properties and are not touched.
     */
    private fun reset() {
        state = VehicleState()
    }
}
