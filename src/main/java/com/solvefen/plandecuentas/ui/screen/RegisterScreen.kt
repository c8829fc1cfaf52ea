/*
 * Compose registration screen that shows a title, three input groups for name, email and password
 * bound to RegisterViewModel state, a submit button, a loading indicator and a timed alert. Each
 * field forwards its text to a model callback, and the screen reads back the input values and
 * error strings from model.state on recomposition. When the screen enters composition it calls
 * reset once, and it clears focus whenever success turns true. A nonempty state message shows an
 * alert, and a keyed effect clears that message through showAlert after a delay.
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
import com.solvefen.plandecuentas.ui.components.MyLoadingComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputErrorComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputMessageComponent
import com.solvefen.plandecuentas.viewModel.RegisterViewModel
import kotlinx.coroutines.delay

/**
 * The NavController is used only to pass to registerUser, and the view model defaults to a
 * Hilt-provided instance, so callers can pass just the controller.
 */
@Composable
fun RegisterScreen(navController : NavController, model : RegisterViewModel = hiltViewModel()){
    // The focus manager is read here because composition locals cannot be read inside the suspend
    // lambda of LaunchedEffect, which is where clearFocus is called.
    val focusManager = LocalFocusManager.current

    // Keyed on success, so this runs again each time the flag changes, but it only acts when
    // success is true.
    LaunchedEffect(key1 = model.state.success) {
        if (model.state.success){
            focusManager.clearFocus()
        }
    }
    // The Unit key means reset runs once per entry into composition, not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        model.reset()
    }

    Box(
        modifier =
        Modifier
            .fillMaxSize()
            .padding(20.dp),
        contentAlignment = Alignment.Center

    )
    {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.registrarse),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 30.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }
            // align is available because the Divider sits directly in a ColumnScope, so it centres
            // the 250 dp line under the title.
            Divider(
                modifier = Modifier
                    .width(250.dp)
                    .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.height(30.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each input group follows the same pattern: a message component, then the field,
                // then an error list. isError and the error list use the same nonempty check, so
                // the field's error styling and the error text appear together.
                MyTextInputMessageComponent()

                MyTextInputComponent(
                    label = "Nombre:",
                    value = model.state.inputName,
                    placeholder = "¿Cuál será el nombre?",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    isError = model.state.errorName.isNotEmpty(),
                    onValueChange = {
                        model.onInputName(it)
                    },
                    painter = painterResource(id = R.drawable.round_account_circle_24),
                    contentDescription = "Icono Nombre"
                )
                // takeIf yields null for an empty string, so let is skipped and no error component
                // is composed when errorName is empty.
                model.state.errorName.takeIf { it.isNotEmpty() }?.let { error ->
                    MyTextInputErrorComponent(
                        items = error
                    )
                }
            }


            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MyTextInputMessageComponent()

                // KeyboardType.Email only chooses the soft keyboard layout. It does not restrict
                // what can be typed.
                MyTextInputComponent(
                    label = "Correo electrónico:",
                    value = model.state.inputEmail,
                    placeholder = "¿Cual sera el correo electrónico?",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    isError = model.state.errorEmail.isNotEmpty(),
                    onValueChange = {
                        model.onInputEmail(it)
                    },
                    painter = painterResource(id = R.drawable.round_email_24),
                    contentDescription = "Icono Correo Electronico"
                )
                model.state.errorEmail.takeIf { it.isNotEmpty() }?.let { error ->
                    MyTextInputErrorComponent(
                        items = error
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MyTextInputMessageComponent()

                // KeyboardType.Password selects the keyboard type only. On its own it does not
                // mask the typed characters.
                MyTextInputComponent(
                    label = "Contraseña:",
                    value = model.state.inputPassword,
                    placeholder = "¿Cual sera la contraseña?",
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    isError = model.state.errorPassword.isNotEmpty(),
                    onValueChange = {
                        model.onInputPassword(it)
                    },
                    painter = painterResource(id = R.drawable.baseline_visibility_24),
                    contentDescription = "Mostrar contraseña"
                )
                model.state.errorPassword.takeIf { it.isNotEmpty() }?.let { error ->
                    MyTextInputErrorComponent(
                        items = error
                    )
                }

            }

            // The controller is passed into registerUser, so navigation after a registration is
            // decided by the model and not by this screen.
            Button(onClick = {
                model.registerUser(navController)
            },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(horizontal = 7.dp, vertical = 10.dp),
                content = {
                    RegistrarseButtonLabel()
                }
            )
        }
    }
    // The loading indicator and the alert are emitted after the Box, as siblings of the form
    // rather than children of its Column.
    if (model.state.isLoading) {
        MyLoadingComponent()
    }

    if (model.state.message.length > 0) {
        // success is passed as statusAlert, so the same message text can be shown with either
        // status depending on the registration outcome.
        MyAlertComponent(textAlert = model.state.message, statusAlert = model.state.success)
        // Hide the alert after three seconds
        LaunchedEffect(key1 = model.state.message) {
            delay(3000)
            // Because the effect is keyed on the message, a new message during the wait restarts
            // the timer. Clearing the message here makes the length check false, so the alert and
            // this effect leave composition.
            model.showAlert("", false)
        }
    }

}
