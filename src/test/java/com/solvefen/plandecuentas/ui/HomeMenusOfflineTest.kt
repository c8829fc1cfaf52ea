/*
 * Drives MainActivity with Compose UI tests under Robolectric, with native graphics on a 411 by
 * 1000 dp screen, behind an ApiStandIn rule created as signed in. The RuleChain starts ApiStandIn
 * before the activity rule and ends it after, so the activity's first requests can already reach
 * it. The first test covers the home priority tabs, the order detail, registering and logging out
 * from the options menu, and a registration after the API is stopped. The second cuts the network,
 * saves a vehicle locally, then restores a validated network so the background sync sends it.
 */
package com.solvefen.plandecuentas.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.solvefen.plandecuentas.ApiStandIn
import com.solvefen.plandecuentas.choose
import com.solvefen.plandecuentas.idleUntil
import com.solvefen.plandecuentas.loading
import com.solvefen.plandecuentas.model.LoginRequest
import com.solvefen.plandecuentas.model.OrderRequest
import com.solvefen.plandecuentas.model.VehicleRequest
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.shown
import com.solvefen.plandecuentas.type
import com.solvefen.plandecuentas.ui.screen.MainActivity
import com.solvefen.plandecuentas.util.TokenManager
import com.solvefen.plandecuentas.util.UserManager
import com.solvefen.plandecuentas.viewModel.RegisterViewModel
import com.solvefen.plandecuentas.waitForGone
import com.solvefen.plandecuentas.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1000dp")
class HomeMenusOfflineTest {
    /**
     * Not annotated as a rule by itself; it only runs inside the chain below, after ApiStandIn.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    private val standIn = ApiStandIn(signedIn = true)

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * A getter, so every use reads the api that ApiStandIn holds at that moment.
     */
    private val api get() = standIn.api



    /**
     * Opens the overflow menu, found by its content description, and picks an entry by its text.
     */
    private fun option(name: String) {
        compose.onNodeWithContentDescription("Más Opciones").performClick()
        compose.choose(name)
    }

    @Test
    fun homeTabsShowTheirPriorityAndTheOptionsRegisterAndLogOut() {
        runBlocking {
            // The vehicle id from the store response links both orders to this vehicle. The Mazda
            // is a second vehicle whose plate must not appear in the order detail.
            val vehicleId = api.storeVehicle(VehicleRequest(brand = "Toyota", licensePlate = "HOM-001", ownerName = "Ana")).body()!!.data.single().id
            api.storeOrder(OrderRequest(priority = "1", vehicleId = vehicleId))
            api.storeOrder(OrderRequest(priority = "4", vehicleId = vehicleId))
            api.storeVehicle(VehicleRequest(brand = "Mazda", licensePlate = "MZD-100", ownerName = "Luis"))
        }
        // The tab shown first lists the priority "1" order, OS-00001, and not the priority "4"
        // one, OS-00002.
        compose.waitForText("OS-00001")
        assertEquals(false, compose.shown("OS-00002"))
        compose.onNodeWithText("Urgente").performClick()
        // Also waits for loading to finish, so the next tab click does not overlap a load still
        // running.
        compose.idleUntil { compose.shown("OS-00002") && !compose.shown("OS-00001") && !compose.loading() }
        compose.onNodeWithText("Bajo").performClick()
        compose.waitForText("OS-00001")
        // Returning to the Bajo tab must show the card exactly once, not a duplicate.
        assertEquals(1, compose.onAllNodesWithText("OS-00001").fetchSemanticsNodes().size)
        compose.onNodeWithText("OS-00001").performClick()
        compose.waitForText("Placa: HOM-001")
        assertEquals(false, compose.shown("MZD-100"))

        option("Nuevo Usuario")
        compose.waitForText("Registrarse")
        // Submitting empty fields must produce the field errors. The general validation message is
        // waited out before typing.
        compose.onNode(hasText("Registrarse") and hasClickAction()).performClick()
        compose.waitForText("El campo nombre es obligatorio")
        compose.waitForGone("Error en la validación")
        // Text fields are indexed in screen order: name, email, password.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Luis")
        fields[1].performTextInput("luis@taller.com")
        fields[2].performTextInput("secreto456")
        compose.onNode(hasText("Registrarse") and hasClickAction()).performClick()
        compose.waitForText("Urgente")
        // A login with the new credentials succeeds, which shows the account was created on the
        // server and not only on screen.
        assertTrue(runBlocking { ApiService.NetworkModule.providePublicApi(compose.activity).login(LoginRequest("luis@taller.com", "secreto456")) }.isSuccessful)

        compose.waitForGone("correctamente")
        // Logging out returns to the start screen, deletes the token and leaves the stored user
        // name as an empty string.
        option("Cerrar Sesión")
        compose.waitForText("¿Escanear QR?")
        assertNull(TokenManager(compose.activity).getToken())
        assertEquals("", UserManager(compose.activity).getName())

        // A registration that can't reach the API is reported as failed.
        standIn.stop()
        // reset() runs first so the message is empty until this attempt produces one, which is
        // what the wait below relies on.
        val register = ViewModelProvider(compose.activity)[RegisterViewModel::class.java]
        compose.runOnUiThread {
            register.reset()
            register.registerUser(NavController(compose.activity))
        }
        compose.idleUntil { register.state.message.isNotEmpty() }
        assertEquals("No hay conexión a internet" to false, register.state.message to register.state.success)
    }

    @Test
    fun offlineVehicleIsCheckedKeptPendingAndSentByTheSyncButton() {
        // The current network info is kept so it can be put back later. Setting it to null makes
        // the app see no connection.
        val cm = compose.activity.getSystemService(ConnectivityManager::class.java)!!
        val online = cm.activeNetworkInfo
        compose.waitForText("Urgente")
        shadowOf(cm).setActiveNetworkInfo(null)
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.onNodeWithText("Vehiculos").performClick()
        compose.waitForText("POR SINCRONIZAR")

        compose.onNodeWithContentDescription("Agregar").performClick()
        compose.waitForText("AGREGAR VEHICULO")
        // Saving without a brand shows the brand error even with no network.
        compose.type("Placa:", "OFF-001")
        compose.type("propietario:", "Ana")
        compose.onNode(hasText("Guardar") and hasClickAction()).performClick()
        compose.waitForText("El campo marca es obligatorio")
        compose.type("Marca:", "Toyota")
        compose.onNode(hasText("Guardar") and hasClickAction()).performClick()
        compose.waitForGone("AGREGAR VEHICULO")
        // The pending tab shows the new plate with the Pendiente label.
        compose.onNodeWithText("POR SINCRONIZAR").performClick()
        compose.waitForText("Placa: OFF-001")
        compose.waitForText("Pendiente")

        shadowOf(cm).setActiveNetworkInfo(online)
        // Adds INTERNET, VALIDATED and NOT_VCN_MANAGED to the capabilities object, which are the
        // capabilities the constraint check needs before it treats the network as usable.
        val validated = cm.getNetworkCapabilities(cm.activeNetwork)!!.also { caps ->
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED).forEach { shadowOf(caps).addCapability(it) }
        }
        compose.onNodeWithContentDescription("Refrescar").performClick()
        // WorkManager's one network callback for the sync's CONNECTED constraint, told of the network as Android would.
        val callback = Class.forName("androidx.work.impl.constraints.SharedNetworkCallback").getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null) as ConnectivityManager.NetworkCallback
        // Every check resends the capabilities and the unblocked status, then asks the API for
        // OFF-001. The wait ends once the vehicle has reached the server, with a 20_000 limit.
        compose.idleUntil(20_000) {
            callback.onCapabilitiesChanged(cm.activeNetwork!!, validated)
            callback.onBlockedStatusChanged(cm.activeNetwork!!, false)
            runBlocking { api.getVehicles(1, 10, "OFF-001") }.body()!!.data.isNotEmpty()
        }
    }
}
