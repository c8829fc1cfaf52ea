/*
 * Holds the home screen's UI state (user name, loading flag, alert) and exposes a paged order list
 * that rebuilds whenever the priority filter, the search text or a refresh signal changes. Filter
 * setters write into state flows. `orders` combines them and builds a new Pager with a
 * HomePagingSource for each combination. Alerts raised by the paging source come back through
 * `showAlert`. `nowAllSync` enqueues two network-constrained WorkManager jobs, polls each one
 * every 500 ms, reports the outcome through `state`, then refreshes the view models it was given.
 */
package com.solvefen.plandecuentas.viewModel

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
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
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.network.CorpazDatabase
import com.solvefen.plandecuentas.remoteMediator.HomePagingSource
import com.solvefen.plandecuentas.state.HomeState
import com.solvefen.plandecuentas.util.UserManager
import com.solvefen.plandecuentas.util.hasInternet
import com.solvefen.plandecuentas.worker.SyncOrdersWorker
import com.solvefen.plandecuentas.worker.SyncVehiclesWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: ApiService,
    private val db: CorpazDatabase,
    private val orderDao: OrderDao,
    private val orderRemoteKeysDao: OrderRemoteKeysDao,
    private val userManager: UserManager
): ViewModel() {
    /**
     * Read once from userManager when the view model is created; only this class can reassign it.
     */
    var name by mutableStateOf(userManager.getName())
        private set

    /**
     * Each change assigns a new HomeState copy, so Compose sees a new value and recomposes.
     */
    var state by mutableStateOf(HomeState())
        private set

    private val pageSize = 10

    /**
     * Copies only isLoading, so any pending message and success flag are kept.
     */
    fun showLoading(isLoading: Boolean) {
        state = state.copy(isLoading = isLoading)
    }

    /**
     * Also handed to every HomePagingSource as onAlert, so paging errors and sync results share
     * the same message and success fields.
     */
    fun showAlert(message: String, success: Boolean) {
        state = state.copy(message = message, success = success)
    }


    //Filtradores
    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()

    /**
     * "1" is the priority used for the first Pager, before any call to setPriority.
     */
    private val _priority = MutableStateFlow("1")
    val priority: StateFlow<String> = _priority.asStateFlow()

    private val _tabPriority = MutableStateFlow(0)
    val tabPriority: StateFlow<Int> = _tabPriority.asStateFlow()

    fun setPriority(value: String) { _priority.value = value }

    private var lastQuery = ""

    /**
     * Clearing the search deletes remote keys, e.g. "abc" then "" runs the delete, while "abc"
     * then "ab" or "" then "" does not. The query flow is updated before the coroutine is
     * launched, so the delete may finish after the Pager for the blank query has started loading.
     */
    fun setQuery(value: String) {
        val valorAnterior = lastQuery
        lastQuery = value
        _query.value = value

        if (valorAnterior.isNotBlank() && value.isBlank()) {
            viewModelScope.launch {
                db.withTransaction {
                    orderRemoteKeysDao.deleteByIdZero()
                }
            }
        }
    }

    fun setTabPriority(value: Int) { _tabPriority.value = value }

    /**
     * A default MutableSharedFlow keeps no replay, so only collectors active at emission time
     * receive a refresh.
     */
    private val _refreshTrigger = MutableSharedFlow<Unit>()
    val refreshTrigger: SharedFlow<Unit> = _refreshTrigger.asSharedFlow()

    /**
     * combine emits only after all three sources have produced a value, which onStart supplies for
     * the trigger. flatMapLatest cancels the previous Pager's flow on each new pair. cachedIn
     * keeps the loaded pages in viewModelScope so new collectors reuse them.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val orders: Flow<PagingData<OrderDomain>> = combine(
        _priority,
        _query,
        _refreshTrigger.onStart { emit(Unit) } // esto fuerza una emisión inicial
    ) { priority, query, _ ->
        priority to query
    }.flatMapLatest { (priority, query) ->
        Pager(
            config = PagingConfig(
                pageSize = pageSize,
                enablePlaceholders = false,
                initialLoadSize = pageSize
            ),
            pagingSourceFactory = {
                HomePagingSource(
                    api = api,
                    db = db,
                    orderDao = orderDao,
                    priority = priority,
                    query = query,
                    onAlert = { message, success -> showAlert(message, success) },
                    hasInternet = { hasInternet(context) }
                )
            }
        ).flow
    }.cachedIn(viewModelScope)





    /**
     * The two jobs are enqueued one after the other without chaining, so they can run at the same
     * time. Both polling coroutines write the same loading and alert fields, so whichever writes
     * last decides what the screen shows.
     */
    fun nowAllSync(
        vehicleViewModel: VehicleViewModel,
        orderViewModel: OrderViewModel
    ) {
        val vehicleWork = OneTimeWorkRequestBuilder<SyncVehiclesWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

        val ordersWork = OneTimeWorkRequestBuilder<SyncOrdersWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

        // This check makes the offline case fail at once with an alert. When it passes, the
        // CONNECTED constraint still holds each job until a network is available.
        if (hasInternet(context)) {
            // 1. Sincroniza Vehículos
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(vehicleWork)

            // Espera a que termine
            viewModelScope.launch {
                showLoading(true)
                while (true) {
                    // Suspends until WorkManager returns the current WorkInfo; a null result
                    // matches no listed state and takes the else branch.
                    val workInfo = workManager.getWorkInfoById(vehicleWork.id).await()

                    // Polling stops on SUCCEEDED, FAILED or CANCELLED; a BLOCKED request falls into
                    // else and is checked again.
                    when (workInfo?.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            showLoading(false)
                            showAlert("Los datos se sincronizaron correctamente", true)
                            break
                        } // Sale del bucle cuando termina
                        WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                            showLoading(false)
                            showAlert("Error al sincronizar", false)
                            break
                        }
                        // Sets loading to true again on every poll, which also undoes a false
                        // written by the other coroutine while this job is still active.
                        WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {
                            showLoading(true)
                            delay(500)
                        }
                        else -> delay(500)
                    }
                }
                // Reached only after the loop breaks, so vehicles refresh after success and after
                // failure alike.
                delay(500)
                vehicleViewModel.onRefresh()
            }

            // 2. Sincroniza Pedidos
            workManager.enqueue(ordersWork)

            // Espera a que termine
            viewModelScope.launch {
                showLoading(true)
                while (true) {
                    val workInfo = workManager.getWorkInfoById(ordersWork.id).await()

                    // Same polling rules as the vehicle loop, applied to ordersWork's id.
                    when (workInfo?.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            showLoading(false)
                            showAlert("Los datos se sincronizaron correctamente", true)
                            break
                        } // Sale del bucle cuando termina
                        WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
                            showLoading(false)
                            showAlert("Error al sincronizar", false)
                            break
                        }
                        WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED -> {
                            showLoading(true)
                            delay(500)
                        }
                        else -> delay(500)
                    }
                }
                delay(500)
                // orderViewModel refreshes once the orders job has ended, whatever its outcome.
                orderViewModel.onRefresh()
            }
        } else {
            // Nothing is enqueued when offline, and the loading flag is left unchanged.
            showAlert("No hay conexión a internet", false)
        }
    }
}
