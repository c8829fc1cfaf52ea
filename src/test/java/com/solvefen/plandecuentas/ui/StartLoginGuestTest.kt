package com.solvefen.plandecuentas.ui

import android.Manifest
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.solvefen.plandecuentas.ApiStandIn
import com.solvefen.plandecuentas.idleUntil
import com.solvefen.plandecuentas.model.LoginRequest
import com.solvefen.plandecuentas.model.RegisterRequest
import com.solvefen.plandecuentas.model.VehicleRequest
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.ui.screen.MainActivity
import com.solvefen.plandecuentas.util.TokenManager
import com.solvefen.plandecuentas.util.UserManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLoginGuestTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ApiStandIn()).around(compose)

    private fun waitForText(text: String) = compose.idleUntil { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun registerAna() = runBlocking {
        ApiService.NetworkModule.providePublicApi(compose.activity).register(RegisterRequest("Ana", "ana@taller.com", "secreto123"))
    }

    @Test
    fun startShowsLoginAndSignsInToHome() {
        registerAna()
        waitForText("¿Escanear QR?")
        compose.onNode(hasText("Iniciar Sesión") and hasClickAction()).performClick()
        waitForText("El campo correo electrónico es obligatorio")
        compose.onNodeWithText("El campo contraseña es obligatorio").assertExists()
        compose.idleUntil { compose.onAllNodesWithText("Error en la validación", substring = true).fetchSemanticsNodes().isEmpty() }

        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("ana@taller.com")
        fields[1].performTextInput("secreto123")
        compose.onNode(hasText("Iniciar Sesión") and hasClickAction()).performClick()
        waitForText("Urgente")
        assertTrue(TokenManager(compose.activity).getToken()!!.isNotEmpty())
        assertEquals("Ana", UserManager(compose.activity).getName())
    }

    @Test
    fun qrLinkLeadsToTheGuestReport() {
        registerAna()
        val token = runBlocking {
            ApiService.NetworkModule.providePublicApi(compose.activity).login(LoginRequest("ana@taller.com", "secreto123")).body()!!.data!!.token
        }
        val owner = ApiService.NetworkModule.providePrivateApi(compose.activity, TokenManager(compose.activity).apply { saveToken(token) })
        runBlocking { owner.storeVehicle(VehicleRequest(brand = "Toyota", licensePlate = "QRT-321", ownerName = "Ana")) }
        TokenManager(compose.activity).clearToken()

        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        waitForText("¿Escanear QR?")
        compose.onNodeWithText("¿Escanear QR?", substring = true).performTouchInput { click(Offset(width * 0.8f, height / 2f)) }
        waitForText("Consultar")

        val plate = compose.onAllNodes(hasSetTextAction())[0]
        plate.performTextInput("NOP-000")
        compose.onNode(hasText("Consultar") and hasClickAction()).performClick()
        waitForText("La placa NOP-000 no está registrada")
        compose.idleUntil { compose.onAllNodesWithText("Error en la validación", substring = true).fetchSemanticsNodes().isEmpty() }

        plate.performTextClearance()
        plate.performTextInput("QRT-321")
        compose.onNode(hasText("Consultar") and hasClickAction()).performClick()
        compose.idleUntil { shadowOf(compose.activity).peekNextStartedActivity() != null }
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/pdf", intent.type)
        val pdf = File(compose.activity.cacheDir, intent.data!!.lastPathSegment!!).readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("QRT-321"))
    }
}
