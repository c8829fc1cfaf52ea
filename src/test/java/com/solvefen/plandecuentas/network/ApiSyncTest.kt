/*
 * Runs the app's Retrofit ApiService, the VehicleSync and OrderSync classes and the paging
 * components against an ApiServer started on port 8765, with an in-memory CorpazDatabase. setUp
 * installs KeystoreStandIn before any TokenManager is built, then registers and logs in a user
 * through the public API and stores the returned token, so every test starts signed in. The
 * private API shares that TokenManager, while the public one is refused by protected endpoints.
 * The sync tests check how each outcome changes local rows and remote keys; the paging tests check
 * what the mediator and HomePagingSource write to the database and read back.
 */
package com.solvefen.plandecuentas.network

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.solvefen.plandecuentas.entity.OrderEntity
import com.solvefen.plandecuentas.entity.OrderRemoteKeysEntity
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity
import com.solvefen.plandecuentas.entity.VehicleRemoteKeysEntity
import com.solvefen.plandecuentas.model.LoginRequest
import com.solvefen.plandecuentas.model.OrderRequest
import com.solvefen.plandecuentas.model.RegisterRequest
import com.solvefen.plandecuentas.model.VehicleRequest
import com.solvefen.plandecuentas.remoteMediator.HomePagingSource
import com.solvefen.plandecuentas.remoteMediator.VehicleRemoteMediator
import com.solvefen.plandecuentas.sync.OrderSync
import com.solvefen.plandecuentas.sync.VehicleSync
import com.solvefen.plandecuentas.util.TokenManager
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ApiServer
import stubs.KeystoreStandIn

@OptIn(ExperimentalPagingApi::class)
@RunWith(RobolectricTestRunner::class)
class ApiSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var server: ApiServer
    private lateinit var db: CorpazDatabase
    private lateinit var tokens: TokenManager
    private lateinit var api: ApiService
    /**
     * A valid baseline request. The tests copy it with one field changed to trigger a particular
     * validation error or update.
     */
    private val vehicle = VehicleRequest(brand = "Toyota", licensePlate = "ABC-123", ownerName = "Ana")

    @Before
    fun setUp() = runBlocking {
        KeystoreStandIn.install()
        // Started before any API is built, since setUp sends register and login right after.
        server = ApiServer.start(8765)
        db = Room.inMemoryDatabaseBuilder(context, CorpazDatabase::class.java).allowMainThreadQueries().build()
        tokens = TokenManager(context)
        api = ApiService.NetworkModule.provideApiService(ApiService.NetworkModule.providePrivateApi(context, tokens))
        val public = ApiService.NetworkModule.providePublicApi(context)
        public.register(RegisterRequest("Ana", "ana@taller.com", "secreto123"))
        // The double !! makes a failed login stop setUp with an exception instead of letting tests
        // run without a token.
        tokens.saveToken(public.login(LoginRequest("ana@taller.com", "secreto123")).body()!!.data!!.token)
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
    }

    @Test
    fun privateApiSendsTheStoredTokenAndIsRefusedWithoutIt() = runBlocking {
        assertEquals(200, api.getVehicles(1, 10, null).code())
        assertEquals(401, ApiService.NetworkModule.providePublicApi(context).getVehicles(1, 10, null).code())
        tokens.clearToken()
        assertEquals(401, api.getVehicles(1, 10, null).code())
    }

    @Test
    fun vehicleSyncOutcomes() = runBlocking {
        val dao = db.vehicleDao()
        val keys = db.vehicleRemoteKeysDao()
        val sync = VehicleSync(api, dao, keys)
        // The first row inserted in a fresh database gets idLocal 1. The save calls below target
        // that idLocal, and a successful save is expected to drop both this ERROR row and the
        // remote key for id 555.
        dao.updateByIdLocal(VehicleEntity(id = 555, brand = "Toyota", syncStatus = SyncStatus.ERROR))
        keys.insertAll(listOf(VehicleRemoteKeysEntity(555, "__ALL__", null, 2)))

        // Empty brand and non-numeric mileage each produce one Spanish message under their own
        // field. A failed save leaves local row 1 in place.
        val invalid = sync.save(1, vehicle.copy(brand = "", mileage = "mucho"))
        assertFalse(invalid.success)
        assertEquals(listOf("El campo marca es obligatorio"), invalid.errors.brand)
        assertEquals(listOf("El campo kilometraje debe ser un número"), invalid.errors.mileage)
        assertNotNull(dao.getById(1))

        assertTrue(sync.save(1, vehicle).success)
        assertNull(dao.getById(1))
        assertNull(keys.getById(555, "__ALL__"))

        // single() expects exactly one vehicle on the server at this point: the one the successful
        // save just sent.
        val id = api.getVehicles(1, 10, null).body()!!.data.single().id
        dao.updateByIdLocal(VehicleEntity(idLocal = 2, id = id, brand = "Toyota"))
        // The server's reply is written into row 2, which is why createdAt is filled even though
        // the local entity was created without it.
        assertTrue(sync.update(2, id, vehicle.copy(brand = "Nissan")).success)
        val updated = dao.getById(2)!!
        assertEquals("Nissan", updated.brand)
        assertNotNull(updated.createdAt)
        assertEquals("El campo placa de vehiculo es obligatorio", sync.update(2, id, vehicle.copy(licensePlate = "")).errors.licensePlate.single())

        assertTrue(sync.search(id).success)
        // A key is inserted for the new id so that the delete can be seen to remove it.
        keys.insertAll(listOf(VehicleRemoteKeysEntity(id, "__ALL__", null, null)))
        assertTrue(sync.delete(2, id).success)
        assertNull(dao.getById(2))
        assertNull(keys.getById(id, "__ALL__"))
        // After deletion the search fails with the server's not-found message, and a second delete
        // of the same id also fails.
        val missing = sync.search(id)
        assertFalse(missing.success)
        assertEquals("Vehículo no encontrado", missing.message)
        assertFalse(sync.delete(2, id).success)
    }

    @Test
    fun orderSyncOutcomes() = runBlocking {
        // Order requests below refer to vehicleId 1, so a vehicle must exist on the server first.
        api.storeVehicle(vehicle)
        val dao = db.orderDao()
        val keys = db.orderRemoteKeysDao()
        val sync = OrderSync(api, dao, keys)
        // The scope string for order remote keys, combining vehicle and status. The save and
        // delete calls pass the same vehicle 1 and status "1".
        val context = "vehicle=1|status=1"
        dao.updateByIdLocal(OrderEntity(idLocal = 1, id = 777, vehicleId = 1, status = "1", syncStatus = SyncStatus.ERROR))
        keys.insertAll(listOf(OrderRemoteKeysEntity(777, context, null, null)))
        val order = OrderRequest(vehicleId = 1, problemDescription = "Frenos", estimatedCost = BigDecimal("150.50"))

        // Priority "9" is outside the allowed values and -5 is not above zero. Both errors come
        // back with the general validation message, and the key for 777 survives the failed save.
        val invalid = sync.save(1, 1, "1", order.copy(priority = "9", estimatedCost = BigDecimal("-5")))
        assertFalse(invalid.success)
        assertEquals("Error en la validación de los datos proporcionados", invalid.message)
        assertEquals(listOf("El campo prioridad no está en la lista de valores permitidos"), invalid.errors.priority)
        assertEquals(listOf("El campo costo estimado debe ser mayor a 0"), invalid.errors.estimatedCost)
        assertNotNull(keys.getById(777, context))

        // Success empties the update queue, where the ERROR row 1 sat, and clears its key.
        assertTrue(sync.save(1, 1, "1", order).success)
        assertTrue(dao.getAllForUpdate().isEmpty())
        assertNull(keys.getById(777, context))

        val id = api.getOrders(1, 10, 1, "1", null).body()!!.data.single().id
        dao.updateByIdLocal(OrderEntity(idLocal = 2, id = id, vehicleId = 1, status = "1"))
        assertTrue(sync.update(2, id, order.copy(diagnosis = "Pastillas", finalCost = BigDecimal("200"))).success)
        val updated = dao.getById(2)
        assertEquals("Pastillas", updated.diagnosis)
        // The finalCost sent as 200 comes back as 200.00. BigDecimal.equals checks scale, so the
        // expected value is written with two decimals.
        assertEquals(BigDecimal("200.00"), updated.finalCost)
        assertFalse(sync.update(2, id, order.copy(status = "")).errors.status.isEmpty())

        assertTrue(sync.search(id).success)
        keys.insertAll(listOf(OrderRemoteKeysEntity(id, context, null, null)))
        // The delete is given the vehicle and status scope. Afterwards no synced order remains for
        // that scope and the key table is empty.
        assertTrue(sync.delete(2, id, 1, "1").success)
        assertTrue(dao.getAllSynced(1, "1").isEmpty() && keys.getAllIds().isEmpty())
        assertEquals("Servicio no encontrado", sync.search(id).message)
    }

    @Test
    fun vehicleMediatorRefreshWritesRowsAndKeysAndAppendEndsWithHasMore() = runBlocking {
        listOf("AAA-1", "BBB-2", "CCC-3").forEach { api.storeVehicle(vehicle.copy(licensePlate = it)) }
        val alerts = mutableListOf<Boolean>()
        // The callback gets a success flag for each load; the test expects two true values, one
        // per load.
        val mediator = VehicleRemoteMediator(api, db, "", 2) { _, ok -> alerts += ok }
        val keys = db.vehicleRemoteKeysDao()

        val refresh = mediator.load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(2), 0))
        assertFalse((refresh as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        assertEquals(setOf(3, 2), db.vehicleDao().getAllSynced().toSet())
        assertEquals(2, keys.getById(2, "__ALL__")!!.nextKey)

        // The mediator finds the next page from the last item of the last loaded page, here id 2,
        // whose key points to page 2.
        val page = PagingSource.LoadResult.Page<Int, VehicleEntity>(listOf(VehicleEntity(id = 3), VehicleEntity(id = 2)), null, null)
        val append = mediator.load(LoadType.APPEND, PagingState(listOf(page), null, PagingConfig(2), 0))
        assertTrue((append as RemoteMediator.MediatorResult.Success).endOfPaginationReached)
        assertEquals(setOf(3, 2, 1), db.vehicleDao().getAllSynced().toSet())
        // The key for the last row keeps prevKey 1 and nextKey null, which marks the end of the
        // list.
        assertEquals(1, keys.getById(1, "__ALL__")!!.prevKey)
        assertNull(keys.getById(1, "__ALL__")!!.nextKey)
        assertEquals(listOf(true, true), alerts)
    }

    @Test
    fun homePagingSourceStoresApiRowsAndReadsThemBackOffline() = runBlocking {
        api.storeVehicle(vehicle)
        api.storeOrder(OrderRequest(vehicleId = 1, problemDescription = "Aceite", priority = "3"))
        val alerts = mutableListOf<String>()
        var online = true
        // Each call builds a new source. The last lambda reads online at load time, so flipping
        // the variable changes how the next load behaves.
        val source = { HomePagingSource(api, db, db.orderDao(), "3", "", { m, _ -> alerts += m }) { online } }
        val params = PagingSource.LoadParams.Refresh<Int>(null, 10, false)

        val fetched = source().load(params) as PagingSource.LoadResult.Page
        assertEquals("Aceite", fetched.data.single().problemDescription)
        // Home keys are scoped by priority, so order 1 is stored under "home:priority=3".
        assertNotNull(db.orderRemoteKeysDao().getById(1, "home:priority=3"))

        // Offline, the source returns the row saved by the first load and reports the offline
        // message through the alert callback.
        online = false
        val offline = source().load(params) as PagingSource.LoadResult.Page
        assertEquals(listOf("Aceite"), offline.data.map { it.problemDescription })
        assertEquals("Sin conexión, mostrando datos locales", alerts.last())
    }
}
