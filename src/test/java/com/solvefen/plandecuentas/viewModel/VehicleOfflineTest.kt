/*
 * Checks a vehicle save with no network: a first try without a brand must fill errorBrand, and a
 * second try with the brand must leave one local row marked PENDING that carries the plate and the
 * id of the saved user.
 */
package com.solvefen.plandecuentas.viewModel

import android.net.ConnectivityManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import com.solvefen.plandecuentas.ApiStandIn
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.idleUntil
import com.solvefen.plandecuentas.ui.screen.MainActivity
import com.solvefen.plandecuentas.util.UserManager
import com.solvefen.plandecuentas.util.hasInternet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VehicleOfflineTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ApiStandIn()).around(compose)

    @Test
    fun offlineSaveKeepsAPendingRowAndAnEmptyBrandIsRefused() {
        // The user id 7 saved here is the one the pending row is expected to carry.
        UserManager(compose.activity).saveUser(7, "Ana", "ana@taller.com", true)
        // A null active network makes hasInternet report no connection, which the next line
        // confirms before anything is saved.
        shadowOf(compose.activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertFalse(hasInternet(compose.activity))
        val vm = ViewModelProvider(compose.activity)[VehicleViewModel::class.java]

        compose.runOnUiThread { vm.onInputLicensePlate("OFF-001"); vm.onInputOwnerName("Ana"); vm.saveVehicle(0) }
        // The test waits on idleUntil until errorBrand fills; the expected text equals the one
        // Records.validate builds for a blank brand.
        compose.idleUntil { vm.state.errorBrand.isNotEmpty() }
        assertEquals(listOf("El campo marca es obligatorio"), vm.state.errorBrand)

        compose.runOnUiThread { vm.onInputBrand("Toyota"); vm.saveVehicle(0) }
        // The DAO is polled until a row appears; single() then requires exactly one row from
        // getAllForUpdate after both tries.
        compose.idleUntil { runBlocking { vm.vehicleDao.getAllForUpdate() }.isNotEmpty() }
        val row = runBlocking { vm.vehicleDao.getAllForUpdate() }.single()
        assertEquals(SyncStatus.PENDING, row.syncStatus)
        assertEquals("OFF-001", row.licensePlate)
        assertEquals(7, row.userId)
    }
}
