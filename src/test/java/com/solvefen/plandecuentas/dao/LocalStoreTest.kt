/*
 * Checks the Room DAOs of CorpazDatabase against an in-memory database under Robolectric: which
 * rows each sync queue picks, how the list queries filter and order, and whether decimal costs
 * survive a trip from domain model to entity and back. Each test instance builds its own database
 * in a field initializer and closes it after the test, so no rows carry over between tests. The
 * rows() helper loads one refresh page from a PagingSource so that paged queries can be checked
 * like plain lists.
 */
package com.solvefen.plandecuentas.dao

import android.content.Context
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.domain.domainToEntity
import com.solvefen.plandecuentas.domain.entityToDomain
import com.solvefen.plandecuentas.entity.OrderEntity
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity
import com.solvefen.plandecuentas.network.CorpazDatabase
import com.solvefen.plandecuentas.util.normalizeDecimal
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    /**
     * Room refuses queries on the main thread unless allowMainThreadQueries is set, and
     * Robolectric runs tests on that thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), CorpazDatabase::class.java)
        .allowMainThreadQueries().build()
    private val vehicles = db.vehicleDao()
    private val orders = db.orderDao()

    @After
    fun close() = db.close()

    /**
     * Loads a single Refresh page with no key, load size 50 and placeholders off, then casts the
     * result to Page. An Error or Invalid result throws ClassCastException, and any rows past 50
     * are not returned.
     */
    private fun <T : Any> PagingSource<Int, T>.rows() = runBlocking {
        (load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun syncQueuesPickPendingAndErrorRows() = runBlocking {
        // One vehicle per queue: new (PENDING, id 0), edited (ERROR, server id 5), up to date
        // (SYNCED) and locally deleted (PENDING with deletedLocal).
        vehicles.insertAll(listOf(
            VehicleEntity(idLocal = 1, id = 0, brand = "Nueva", syncStatus = SyncStatus.PENDING),
            VehicleEntity(idLocal = 2, id = 5, brand = "Editada", syncStatus = SyncStatus.ERROR),
            VehicleEntity(idLocal = 3, id = 6, brand = "Al día", syncStatus = SyncStatus.SYNCED),
            VehicleEntity(idLocal = 4, id = 7, brand = "Borrada", syncStatus = SyncStatus.PENDING, deletedLocal = true),
        ))
        // Row 4 is PENDING too, but its deletedLocal flag sends it to the delete queue rather than
        // the insert queue. Row 2 is in ERROR with a server id, so it goes to the update queue.
        assertEquals(listOf(1), vehicles.getAllForInsert().map { it.idLocal })
        assertEquals(listOf(2), vehicles.getAllForUpdate().map { it.idLocal })
        assertEquals(listOf(4), vehicles.getAllForDelete().map { it.idLocal })

        // markAsSynced is keyed by idLocal, as the getById(1) check on the next line shows.
        vehicles.markAsSynced(1)
        assertEquals(SyncStatus.SYNCED, vehicles.getById(1)?.syncStatus)

        // A home reload drops the synced copies of the orders it fetched, never the queued ones.
        orders.insertAll(listOf(
            OrderEntity(idLocal = 1, id = 8, syncStatus = SyncStatus.SYNCED),
            OrderEntity(idLocal = 2, id = 8, syncStatus = SyncStatus.PENDING),
            OrderEntity(idLocal = 3, id = 9, syncStatus = SyncStatus.ERROR),
        ))
        // Only row 1 matches both server id 8 and SYNCED. Row 2 shares id 8 but is PENDING, and
        // row 3 is ERROR, so both stay and the update queue returns them in idLocal order 2, 3.
        orders.deleteAllSyncedByIds(listOf(8, 9))
        // Vehicle 0 with status "ALL" and empty text returns orders from every vehicle here, so an
        // empty result means no SYNCED row is left at all.
        assertEquals(emptyList<OrderEntity>(), orders.getAllByParams(0, "ALL", "", SyncStatus.SYNCED).rows())
        assertEquals(listOf(2, 3), orders.getAllForUpdate().map { it.idLocal })
    }

    @Test
    fun listsFilterByTextStatusVehicleAndSyncStatus() = runBlocking {
        vehicles.insertAll(listOf(
            VehicleEntity(idLocal = 1, id = 1, brand = "Toyota", licensePlate = "ABC-123"),
            VehicleEntity(idLocal = 2, id = 2, brand = "Nissan", licensePlate = "XYZ-999"),
            VehicleEntity(idLocal = 3, brand = "Toyota", syncStatus = SyncStatus.PENDING),
        ))
        // "ABC" matches row 1's plate. The SYNCED filter is what keeps the pending Toyota, row 3,
        // out of the first result, and the PENDING filter keeps row 1 out of the second.
        assertEquals(listOf(1), vehicles.getAllByParams("ABC", SyncStatus.SYNCED).rows().map { it.idLocal })
        assertEquals(listOf(3), vehicles.getAllByParams("Toyota", SyncStatus.PENDING).rows().map { it.idLocal })

        orders.insertAll(listOf(
            OrderEntity(idLocal = 1, id = 1, vehicleId = 1, status = "1", receivedDate = "2024-01-01", problemDescription = "frenos"),
            OrderEntity(idLocal = 2, id = 2, vehicleId = 1, status = "2", receivedDate = "2024-02-01", problemDescription = "aceite"),
            OrderEntity(idLocal = 3, id = 3, vehicleId = 2, status = "1", receivedDate = "2024-03-01", problemDescription = "frenos"),
        ))
        // Status "1" plus the text "frenos" match orders 1 and 3 across both vehicles. They come
        // back with the newest receivedDate first: 3 (March) before 1 (January).
        assertEquals(listOf(3, 1), orders.getAllByParams(0, "1", "frenos", SyncStatus.SYNCED).rows().map { it.id })
        assertEquals(listOf(2, 1), orders.getAllByParams(1, "ALL", "", SyncStatus.SYNCED).rows().map { it.id })
        // With limit 10, offset 0 and DESC, all three orders come back newest first. With ASC the
        // order is 1, 2, 3, and skipping one row and taking one gives 2.
        assertEquals(listOf(3, 2, 1), orders.getAllByParamsForHome(10, 0, "DESC", "").map { it.id })
        assertEquals(listOf(2), orders.getAllByParamsForHome(1, 1, "ASC", "").map { it.id })
    }

    @Test
    fun offlineOrderKeepsTwoDecimalsThroughTheDatabase() = runBlocking {
        // The costs have scale 1 and scale 3. BigDecimal.equals compares scale, so the assertions
        // below must compare against "1.50" and not "1.5".
        val order = OrderDomain(orderNumber = "OS-1", estimatedCost = BigDecimal("1.5"), finalCost = BigDecimal("2.345"),
            syncStatus = SyncStatus.PENDING)
        // No row has this idLocal yet, so the write creates one. Because it is PENDING with no
        // server id, it is the single row in the insert queue.
        orders.updateByIdLocal(normalizeDecimal(domainToEntity(order)))
        val back = entityToDomain(orders.getAllForInsert().single())
        assertEquals(BigDecimal("1.50"), back.estimatedCost)
        // Saving to two decimals turns 2.345 into 2.35, rounding the last 5 up.
        assertEquals(BigDecimal("2.35"), back.finalCost)
        // The copy takes over only the values the database may change (the generated idLocal and
        // the rescaled costs), so every other field must come back unchanged.
        assertEquals(order.copy(idLocal = back.idLocal, estimatedCost = back.estimatedCost, finalCost = back.finalCost), back)
    }
}
