package com.solvefen.plandecuentas.worker

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.solvefen.plandecuentas.ApiStandIn
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.entity.VehicleEntity
import com.solvefen.plandecuentas.idleUntil
import com.solvefen.plandecuentas.model.LoginRequest
import com.solvefen.plandecuentas.model.RegisterRequest
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.ui.screen.MainActivity
import com.solvefen.plandecuentas.util.TokenManager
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

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ApiStandIn()).around(compose)

    @Test
    fun syncSendsPendingVehiclesAndKeepsRefusedOnesAsError() {
        val public = ApiService.NetworkModule.providePublicApi(compose.activity)
        val tokens = TokenManager(compose.activity)
        runBlocking {
            public.register(RegisterRequest("Ana", "ana@taller.com", "secreto123"))
            tokens.saveToken(public.login(LoginRequest("ana@taller.com", "secreto123")).body()!!.data!!.token)
        }
        val dao = ViewModelProvider(compose.activity)[VehicleViewModel::class.java].vehicleDao
        runBlocking {
            dao.updateByIdLocal(VehicleEntity(id = 111, brand = "Toyota", licensePlate = "SYN-001", ownerName = "Ana", syncStatus = SyncStatus.PENDING))
            dao.updateByIdLocal(VehicleEntity(id = 222, brand = "", licensePlate = "SYN-002", ownerName = "Ana", syncStatus = SyncStatus.PENDING))
        }
        val request = OneTimeWorkRequest.from(SyncVehiclesWorker::class.java)
        val work = WorkManager.getInstance(compose.activity)
        work.enqueue(request)
        compose.idleUntil(20_000) { work.getWorkInfoById(request.id).get()?.state?.isFinished == true }

        val api = ApiService.NetworkModule.providePrivateApi(compose.activity, tokens)
        assertEquals(listOf("SYN-001"), runBlocking { api.getVehicles(1, 10, "SYN") }.body()!!.data.map { it.licensePlate })
        val refused = runBlocking { dao.getAllForUpdate() }.single { it.licensePlate == "SYN-002" }
        assertEquals(SyncStatus.ERROR, refused.syncStatus)
        assertTrue(refused.syncError!!.contains("El campo marca es obligatorio"))
    }
}
