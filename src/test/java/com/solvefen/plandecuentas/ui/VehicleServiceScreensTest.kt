package com.solvefen.plandecuentas.ui

import android.content.Intent
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.solvefen.plandecuentas.ApiStandIn
import com.solvefen.plandecuentas.layOutWindowsWhenIdle
import com.solvefen.plandecuentas.idleUntil
import com.solvefen.plandecuentas.loading
import com.solvefen.plandecuentas.ui.screen.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1000dp")
class VehicleServiceScreensTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    private val standIn = ApiStandIn(signedIn = true)

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(standIn).around(compose)

    private val api get() = standIn.api

    private fun waitForText(text: String) = compose.idleUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() && !compose.loading() }

    private fun waitForGone(text: String) = compose.idleUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty() && !compose.loading() }

    /** Saves the open form and waits for it to close and for the API's message to go. */
    private fun save(title: String) {
        compose.onAllNodes(hasText("Guardar") and hasClickAction())[0].performClick()
        waitForGone(title)
        waitForGone("correctamente")
    }

    private fun type(label: String, text: String) = compose.onAllNodes(hasSetTextAction() and hasText(label))[0].run {
        performTextClearance()
        performTextInput(text)
    }

    private fun drawer(item: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        compose.idleUntil { compose.onNodeWithText(item).fetchSemanticsNode().boundsInRoot.left >= 0f }
        compose.onNodeWithText(item).performClick()
    }

    private fun choose(option: String) {
        waitForText(option)
        compose.onNodeWithText(option).performClick()
        waitForText("Aceptar")
        compose.onNode(hasText("Aceptar") and hasClickAction()).performClick()
    }

    private fun openPdfText(): String {
        compose.idleUntil { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        return File(compose.activity.cacheDir, intent.data!!.lastPathSegment!!).readText(Charsets.ISO_8859_1)
    }

    @Test
    fun vehicleAndServiceFormsListsAndReportsReachTheStandIn() {
        layOutWindowsWhenIdle()
        waitForText("Urgente")
        drawer("Vehiculos")
        waitForText("POR SINCRONIZAR")

        compose.onNodeWithContentDescription("Agregar").performClick()
        waitForText("AGREGAR VEHICULO")
        type("Marca:", "Toyota")
        type("Placa:", "ABC-123")
        type("propietario:", "Ana")
        save("AGREGAR VEHICULO")
        waitForText("Placa: ABC-123")
        val vehicle = runBlocking { api.getVehicles(1, 10, "ABC-123") }.body()!!.data.single()
        assertEquals("Toyota", vehicle.brand)

        compose.onAllNodesWithContentDescription("Editar vehículo")[0].performClick()
        waitForText("ACTUALIZAR VEHICULO")
        type("Marca:", "Nissan")
        save("ACTUALIZAR VEHICULO")
        assertEquals("Nissan", runBlocking { api.searchVehicle(vehicle.id) }.body()!!.data.single().brand)

        compose.onNodeWithContentDescription("Más opciones").performClick()
        choose("Generar PDF")
        assertTrue(openPdfText().contains("ABC-123"))

        compose.onNodeWithText("Placa: ABC-123").performClick()
        waitForText("En diagnóstico")
        compose.onNodeWithContentDescription("Agregar").performClick()
        waitForText("AGREGAR SERVICIO")
        type("Descripción del problema:", "Ruido en frenos")
        compose.onNodeWithText("Estado:").performClick()
        compose.onAllNodesWithText("En reparación").onLast().performClick()
        save("AGREGAR SERVICIO")
        val order = runBlocking { api.getOrders(1, 10, vehicle.id, "3", null) }.body()!!.data.single()
        assertEquals("Ruido en frenos", order.problemDescription)
        assertTrue(compose.onAllNodesWithText("Servicio: OS-00001").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("En reparación").performClick()
        waitForText("Servicio: OS-00001")

        compose.onAllNodesWithContentDescription("Editar")[1].performClick()
        waitForText("ACTUALIZAR SERVICIO")
        type("Descripción del problema:", "Cambio de pastillas")
        save("ACTUALIZAR SERVICIO")
        assertEquals("Cambio de pastillas", runBlocking { api.searchOrder(order.id) }.body()!!.data.single().problemDescription)

        compose.onNodeWithContentDescription("menu").performClick()
        choose("Generar PDF")
        assertTrue(openPdfText().contains("ABC-123"))
        compose.onNodeWithContentDescription("menu").performClick()
        choose("Eliminar")
        compose.idleUntil { runBlocking { api.searchOrder(order.id) }.code() == 404 }
        waitForGone("correctamente")

        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        waitForText("Placa: ABC-123")
        compose.onNodeWithContentDescription("Más opciones").performClick()
        choose("Eliminar")
        compose.idleUntil { runBlocking { api.searchVehicle(vehicle.id) }.code() == 404 }
    }
}
