/*
 * Runs MainActivity signed out, behind ApiStandIn started by the outer rule, and checks two paths
 * from the start screen. In the login path, empty fields give field errors and valid credentials
 * lead to home, with the token and user name saved. In the QR path, the link opens a plate query
 * that rejects an unknown plate and opens a PDF report for a registered one.
 */
package com.solvefen.plandecuentas.ui

import android.Manifest
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.solvefen.plandecuentas.ApiStandIn
import com.solvefen.plandecuentas.model.RegisterRequest
import com.solvefen.plandecuentas.model.VehicleRequest
import com.solvefen.plandecuentas.network.ApiService
import com.solvefen.plandecuentas.openedPdfText
import com.solvefen.plandecuentas.signIn
import com.solvefen.plandecuentas.ui.screen.MainActivity
import com.solvefen.plandecuentas.util.TokenManager
import com.solvefen.plandecuentas.util.UserManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLoginGuestTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ApiStandIn()).around(compose)


    @Test
    fun startShowsLoginAndSignsInToHome() {
        // The account is created through the public API before the login form is used.
        runBlocking { ApiService.NetworkModule.providePublicApi(compose.activity).register(RegisterRequest("Ana", "ana@taller.com", "secreto123")) }
        compose.waitForText("¿Escanear QR?")
        // Both field errors must appear. The general message is then waited out so it does not
        // affect the typing that follows.
        compose.onNode(hasText("Iniciar Sesión") and hasClickAction()).performClick()
        compose.waitForText("El campo correo electrónico es obligatorio")
        compose.onNodeWithText("El campo contraseña es obligatorio").assertExists()
        compose.waitForGone("Error en la validación")

        val fields = compose.onAllNodes(hasSetTextAction())
        // The fields are email and password, in that order.
        fields[0].performTextInput("ana@taller.com")
        fields[1].performTextInput("secreto123")
        compose.onNode(hasText("Iniciar Sesión") and hasClickAction()).performClick()
        compose.waitForText("Urgente")
        assertTrue(TokenManager(compose.activity).getToken()!!.isNotEmpty())
        assertEquals("Ana", UserManager(compose.activity).getName())
    }

    @Test
    fun qrLinkLeadsToTheGuestReport() {
        // signIn gives an API client used to create the vehicle. The token is then cleared so the
        // activity starts on the signed-out screen.
        runBlocking { signIn(compose.activity).storeVehicle(VehicleRequest(brand = "Toyota", licensePlate = "QRT-321", ownerName = "Ana")) }
        TokenManager(compose.activity).clearToken()

        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.CAMERA)
        compose.waitForText("¿Escanear QR?")
        // Taps at 80% of the width and half the height instead of the centre, so the tap lands on
        // the right part of the "¿Escanear QR?" text.
        compose.onNodeWithText("¿Escanear QR?", substring = true).performTouchInput { click(Offset(width * 0.8f, height / 2f)) }
        compose.waitForText("Consultar")

        // The same node is kept and reused for the second query after it is cleared.
        val plate = compose.onAllNodes(hasSetTextAction())[0]
        plate.performTextInput("NOP-000")
        compose.onNode(hasText("Consultar") and hasClickAction()).performClick()
        // An unregistered plate produces a message naming it, and the general validation message
        // is then waited out.
        compose.waitForText("La placa NOP-000 no está registrada")
        compose.waitForGone("Error en la validación")

        plate.performTextClearance()
        plate.performTextInput("QRT-321")
        compose.onNode(hasText("Consultar") and hasClickAction()).performClick()
        // The text of the PDF the app opened must start with the "%PDF" header and contain the
        // queried plate.
        val pdf = compose.openedPdfText()
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("QRT-321"))
    }
}
