/*
 * Runs MainActivity signed in behind ApiStandIn and goes through the vehicle and service screens,
 * checking every save, update, PDF export and delete against what the API returns. The save helper
 * waits for the form title and the success message to go, and drawer waits until a menu item is on
 * screen before tapping it. The test creates, edits and exports a vehicle, then adds, edits,
 * exports and deletes a service on it, and finally deletes the vehicle. Card positions such as
 * [0], [1] and [3] depend on the list order set up earlier.
 */
package com.solvefen.plandecuentas.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.solvefen.plandecuentas.ApiStandIn
import com.solvefen.plandecuentas.idleUntil
import com.solvefen.plandecuentas.model.OrderRequest
import com.solvefen.plandecuentas.model.VehicleRequest
import com.solvefen.plandecuentas.choose
import com.solvefen.plandecuentas.openedPdfText
import com.solvefen.plandecuentas.type
import com.solvefen.plandecuentas.ui.screen.MainActivity
import com.solvefen.plandecuentas.waitForGone
import com.solvefen.plandecuentas.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1000dp")
class VehicleServiceScreensTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    private val standIn = ApiStandIn(signedIn = true)

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(compose)

    private val api get() = standIn.api



    /** Saves the open form and waits for it to close and for the API's message to go. */
    private fun save(title: String) {
        // The first clickable node with the Guardar text is the form's save button.
        compose.onAllNodes(hasText("Guardar") and hasClickAction())[0].performClick()
        compose.waitForGone(title)
        compose.waitForGone("correctamente")
    }

    private fun drawer(item: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        // Taps only once the item's left edge is at or past x 0, meaning the sliding drawer has
        // put it on screen.
        compose.idleUntil { compose.onNodeWithText(item).fetchSemanticsNode().boundsInRoot.left >= 0f }
        compose.onNodeWithText(item).performClick()
    }

    @Test
    fun vehicleAndServiceFormsListsAndReportsReachTheStandIn() {
        // A vehicle that already exists on the server, so the new one has to be found among
        // others.
        runBlocking { api.storeVehicle(VehicleRequest(brand = "Kia", licensePlate = "KIA-777", ownerName = "Luis")) }
        compose.waitForText("Urgente")
        drawer("Vehiculos")
        compose.waitForText("POR SINCRONIZAR")

        compose.onNodeWithContentDescription("Agregar").performClick()
        compose.waitForText("AGREGAR VEHICULO")
        compose.type("Marca:", "Toyota")
        compose.type("Placa:", "ABC-123")
        compose.type("propietario:", "Ana")
        save("AGREGAR VEHICULO")
        compose.waitForText("Placa: ABC-123")
        // Confirms the form's values reached the server by looking up the plate.
        val vehicle = runBlocking { api.getVehicles(1, 10, "ABC-123") }.body()!!.data.single()
        assertEquals("Toyota", vehicle.brand)

        compose.onAllNodesWithContentDescription("Editar vehículo")[0].performClick()
        compose.waitForText("ACTUALIZAR VEHICULO")
        // The update form must open only once.
        assertEquals(1, compose.onAllNodesWithText("ACTUALIZAR VEHICULO").fetchSemanticsNodes().size)
        compose.type("Marca:", "Nissan")
        save("ACTUALIZAR VEHICULO")
        // The update is checked on the server by id, not on screen.
        assertEquals("Nissan", runBlocking { api.searchVehicle(vehicle.id) }.body()!!.data.single().brand)

        compose.onAllNodesWithContentDescription("Más opciones")[0].performClick()
        compose.choose("Generar PDF")
        assertTrue(compose.openedPdfText().contains("ABC-123"))

        compose.onNodeWithText("Placa: ABC-123").performClick()
        // The vehicle's service list opens on the En diagnóstico tab.
        compose.waitForText("En diagnóstico")
        compose.onNodeWithContentDescription("Agregar").performClick()
        compose.waitForText("AGREGAR SERVICIO")
        compose.type("Descripción del problema:", "Ruido en frenos")
        compose.onNodeWithText("Estado:").performClick()
        // onLast is needed because "En reparación" appears more than once on screen.
        compose.onAllNodesWithText("En reparación").onLast().performClick()
        save("AGREGAR SERVICIO")
        // The new service is listed under status "3", the En reparación status picked in the form.
        val order = runBlocking { api.getOrders(1, 10, vehicle.id, "3", null) }.body()!!.data.single()
        assertEquals("Ruido en frenos", order.problemDescription)
        // Dated, so it lists before the undated OS-00001 (newest date first): its card comes first.
        runBlocking { api.storeOrder(OrderRequest(receivedDate = "2020-01-01", status = "3", problemDescription = "Luces", vehicleId = vehicle.id)) }
        // The En reparación tab is not selected yet, so no service card is shown.
        assertTrue(compose.onAllNodesWithText("Servicio: OS-00001").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("En reparación").performClick()
        compose.waitForText("Servicio: OS-00001")
        compose.waitForText("Servicio: OS-00002")

        // The index depends on the card order described in the comment above; it must change if
        // cards or other Editar nodes are added or moved.
        compose.onAllNodesWithContentDescription("Editar")[3].performClick()
        compose.waitForText("ACTUALIZAR SERVICIO")
        assertEquals(1, compose.onAllNodesWithText("ACTUALIZAR SERVICIO").fetchSemanticsNodes().size)
        compose.type("Descripción del problema:", "Cambio de pastillas")
        save("ACTUALIZAR SERVICIO")
        assertEquals("Cambio de pastillas", runBlocking { api.searchOrder(order.id) }.body()!!.data.single().problemDescription)

        // The [1] menu belongs to the same OS-00001 card that was just edited.
        compose.onAllNodesWithContentDescription("menu")[1].performClick()
        compose.choose("Generar PDF")
        assertTrue(compose.openedPdfText().contains("ABC-123"))
        compose.onAllNodesWithContentDescription("menu")[1].performClick()
        compose.choose("Eliminar")
        // The deletion is confirmed once the server answers 404 for the service's id.
        compose.idleUntil { runBlocking { api.searchOrder(order.id) }.code() == 404 }
        compose.waitForGone("correctamente")

        // Back is sent through the dispatcher on the UI thread, which returns to the vehicle list.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Placa: ABC-123")
        compose.onAllNodesWithContentDescription("Más opciones")[0].performClick()
        compose.choose("Eliminar")
        // The vehicle's deletion is confirmed the same way, by a 404 from the server.
        compose.idleUntil { runBlocking { api.searchVehicle(vehicle.id) }.code() == 404 }
    }
}
