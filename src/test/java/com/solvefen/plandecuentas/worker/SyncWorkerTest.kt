/*
 * Checks both sync workers: it creates a vehicle and an order remotely through standIn.api, stores
 * six pending local rows, some of which the API must refuse, runs the vehicle worker and then the
 * order worker, and checks what reached the API and what stayed local with ERROR status and the
 * API's message.
 */
package com.solvefen.plandecuentas.worker

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.solvefen.plandecuentas.ApiStandIn
import com.solvefen.plandecuentas.entity.OrderEntity
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity
import com.solvefen.plandecuentas.idleUntil
import com.solvefen.plandecuentas.model.OrderRequest
import com.solvefen.plandecuentas.model.VehicleRequest
import com.solvefen.plandecuentas.ui.screen.MainActivity
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Kept as a field so the test can call standIn.api directly.
     */
    private val standIn = ApiStandIn(signedIn = true)

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * Enqueues one run and waits until its WorkInfo reaches a finished state, which includes
     * FAILED and CANCELLED, so a failed sync does not stall the test; the assertions judge the
     * outcome.
     */
    private fun runWorker(worker: Class<out androidx.work.ListenableWorker>) {
        val request = OneTimeWorkRequest.from(worker)
        val work = WorkManager.getInstance(compose.activity)
        work.enqueue(request)
        compose.idleUntil(20_000) { work.getWorkInfoById(request.id).get()?.state?.isFinished == true }
    }

    @Test
    fun syncSendsPendingRowsAndKeepsRefusedOnesAsError() {
        val api = standIn.api
        val vehicleDao = ViewModelProvider(compose.activity)[VehicleViewModel::class.java].vehicleDao
        val orderDao = ViewModelProvider(compose.activity)[OrderViewModel::class.java].orderDao
        // The id of the created vehicle ties the order and the local edits below to a remote
        // vehicle, which Records.validate requires of every order.
        val vehicleId = runBlocking { api.storeVehicle(VehicleRequest(brand = "Toyota", licensePlate = "ORD-000", ownerName = "Ana")) }.body()!!.data.single().id
        val orderId = runBlocking { api.storeOrder(OrderRequest(problemDescription = "Aceite", vehicleId = vehicleId)) }.body()!!.data.single().id
        runBlocking {
            // Edits of remote rows that the API refuses: the remote rows stay as they are.
            vehicleDao.updateByIdLocal(VehicleEntity(id = vehicleId, brand = "", licensePlate = "ORD-000", ownerName = "Ana", syncStatus = SyncStatus.PENDING))
            orderDao.updateByIdLocal(OrderEntity(id = orderId, problemDescription = "Aceite", status = "", vehicleId = vehicleId, syncStatus = SyncStatus.PENDING))
            // Two new vehicles: SYN-001 is valid, SYN-002 has a blank brand and must be refused.
            vehicleDao.updateByIdLocal(VehicleEntity(id = 111, brand = "Toyota", licensePlate = "SYN-001", ownerName = "Ana", syncStatus = SyncStatus.PENDING))
            vehicleDao.updateByIdLocal(VehicleEntity(id = 222, brand = "", licensePlate = "SYN-002", ownerName = "Ana", syncStatus = SyncStatus.PENDING))
            // Two new orders: Frenos keeps the entity's default status and is expected to be
            // accepted; Sin estado has a blank status and must be refused.
            orderDao.updateByIdLocal(OrderEntity(problemDescription = "Frenos", vehicleId = vehicleId, syncStatus = SyncStatus.PENDING))
            orderDao.updateByIdLocal(OrderEntity(problemDescription = "Sin estado", status = "", vehicleId = vehicleId, syncStatus = SyncStatus.PENDING))
        }
        runWorker(SyncVehiclesWorker::class.java)
        runWorker(SyncOrdersWorker::class.java)

        // SYN-00 is not an id, so it matches by text: both SYN plates would match, and only
        // SYN-001 is expected because SYN-002 was refused.
        assertEquals(listOf("SYN-001"), runBlocking { api.getVehicles(1, 10, "SYN-00") }.body()!!.data.map { it.licensePlate })
        val refused = runBlocking { vehicleDao.getAllForUpdate() }.sortedBy { it.licensePlate }
        assertEquals(listOf("ORD-000", "SYN-002"), refused.map { it.licensePlate })
        refused.forEach {
            assertEquals(SyncStatus.ERROR, it.syncStatus)
            assertTrue(it.syncError!!.contains("El campo marca es obligatorio"))
        }
        // The refused edit left the remote vehicle as it was, since Records.update validates
        // before it changes a row.
        assertEquals("Toyota", runBlocking { api.searchVehicle(vehicleId) }.body()!!.data.single().brand)

        // Status ALL drops the status filter in Records.list, so the untouched Aceite and the new
        // Frenos are both listed.
        assertEquals(listOf("Aceite", "Frenos"), runBlocking { api.getOrders(1, 10, vehicleId, "ALL", null) }.body()!!.data.map { it.problemDescription }.sortedBy { it })
        assertEquals(SyncStatus.ERROR, runBlocking { orderDao.getAllForUpdate() }.single().syncStatus)
        // The blank-status new order is the one row expected back from getAllForInsert, with the
        // API's error kept.
        val refusedOrder = runBlocking { orderDao.getAllForInsert() }.single()
        assertEquals(SyncStatus.ERROR, refusedOrder.syncStatus)
        assertTrue(refusedOrder.syncError!!.contains("El campo estado es obligatorio"))
    }
}
