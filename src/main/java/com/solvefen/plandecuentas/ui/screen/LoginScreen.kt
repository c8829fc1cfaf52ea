/*
 * Builds the login form in Compose, where every shown value comes from the view model's state and
 * every edit or click goes back to the view model. The email and password fields show
 * `state.inputEmail` and `state.inputPassword` and send changes through `onInputEmail` and
 * `onInputPassword`, while the button hands off to `loginUser`. Three effects wrap the form: a
 * reset when the screen enters composition, clearing focus once `success` turns true, and a timer
 * that clears the alert after three seconds. The loading indicator and alert are drawn from
 * `isLoading` and `message`.
 */
package com.solvefen.plandecuentas.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.solvefen.plandecuentas.R
import com.solvefen.plandecuentas.ui.components.MyAlertComponent
import com.solvefen.plandecuentas.ui.components.MyLinkComponent
import com.solvefen.plandecuentas.ui.components.MyLoadingComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputErrorComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputMessageComponent
import com.solvefen.plandecuentas.viewModel.LoginViewModel

import kotlinx.coroutines.delay

/**
 * `model` defaults to the Hilt-provided view model, so a caller passes only `navController` unless
 * it supplies its own instance.
 */
@Composable
fun LoginScreen(
    navController: NavController,
    model: LoginViewModel = hiltViewModel()
) {

    // Read here during composition because the effect below can only use the focus manager
    // captured from this scope.
    val focusManager = LocalFocusManager.current

    /** Ocultar el teclado **/
    LaunchedEffect(model.state.success) {
        // The effect re-runs on every change of `success`, including back to false, so this check
        // limits focus clearing to the true case.
        if (model.state.success) {
            focusManager.clearFocus()
        }
    }

    LaunchedEffect(Unit) {
        // Keyed on `Unit`, so it runs once each time the screen enters composition, not on
        // recompositions.
        model.reset()
    }

    Box (
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            /** Título **/
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.iniciar_sesion),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }

            /** Divider **/
            Divider(
                modifier = Modifier
                    .width(250.dp)
                    .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.primary
            )

            /** Space **/
            Spacer(modifier = Modifier.height(30.dp))

            /** Campo de email **/
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MyTextInputMessageComponent()

                MyTextInputComponent (
                    value = model.state.inputEmail,
                    onValueChange = { model.onInputEmail(it)  },
                    label = "Correo electrónico:",
                    placeholder = "¿Cual es tu correo electrónico?",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    isError = model.state.errorEmail.isNotEmpty(),
                    painter = painterResource(id = R.drawable.round_email_24),
                    contentDescription = "Icono Correo Electronico"
                )

                // The same non-empty check drives `isError` above, so the red field state and the
                // message always appear or vanish together; an empty string means no error.
                if(model.state.errorEmail.isNotEmpty()){
                    MyTextInputErrorComponent(model.state.errorEmail)
                }

            }

            /** Campo de contraseña **/
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                MyTextInputMessageComponent()

                // Only the keyboard type is set here; any masking of the typed text depends on how
                // `MyTextInputComponent` handles its arguments.
                MyTextInputComponent (
                    value = model.state.inputPassword,
                    onValueChange = { model.onInputPassword(it) },
                    label = "Contraseña:",
                    placeholder = "¿Cual es tu contraseña?",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    isError = model.state.errorPassword.isNotEmpty(),
                    painter = painterResource(id = R.drawable.baseline_visibility_24),
                    contentDescription = "Mostrar contraseña"
                )

                // Mirrors the email field: a non-empty `errorPassword` both flags the field and
                // shows this text.
                if(model.state.errorPassword.isNotEmpty()){
                    MyTextInputErrorComponent(model.state.errorPassword)
                }

            }

            /** Botón **/
            Button(
                onClick = {
                    model.loginUser(navController)
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(horizontal = 7.dp, vertical = 10.dp)
            ) { IniciarSesionButtonLabel() }

            /** Link_QR **/
            MyLinkComponent(
                navController = navController,
                text = "¿Escanear QR? ",
                textTag = "QR",
                textAnnotation = "qr_screen",
                textLink = "Abrir Cámara",
                textRoute = "ui/screen/QrScreen"
            )

        }
    }

    /** Loading **/
    if (model.state.isLoading){ MyLoadingComponent() }

    /** Alert **/
    if (model.state.message.isNotEmpty()) {
        // `success` is passed with the message so the one alert component can present both
        // outcomes of the login attempt.
        MyAlertComponent(model.state.message, model.state.success)

        // Keyed on the message text, so a new message while one is showing cancels the running
        // timer and starts a fresh three-second wait.
        LaunchedEffect(model.state.message) {
            // 3000 ms, so the alert stays on screen for three seconds unless the message changes
            // first.
            delay(3000)
            // Calls `showAlert` with an empty message and false. Once `state.message` reads empty,
            // this block leaves composition and the alert disappears.
            model.showAlert("", false)
        }

    }

}
