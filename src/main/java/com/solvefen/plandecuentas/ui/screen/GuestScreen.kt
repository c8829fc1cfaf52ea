package com.solvefen.plandecuentas.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.solvefen.plandecuentas.R
import com.solvefen.plandecuentas.ui.components.MyAlertComponent
import com.solvefen.plandecuentas.ui.components.MyLoadingComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputErrorComponent
import com.solvefen.plandecuentas.ui.components.MyTitleComponent
import com.solvefen.plandecuentas.util.openPdf
import com.solvefen.plandecuentas.viewModel.GuestViewModel
import kotlinx.coroutines.delay

/**
 * A guest asks for a vehicle's report by its license plate; the saved PDF opens in a viewer.
 */
@Composable
fun GuestScreen(model: GuestViewModel) {
    val context = LocalContext.current

    LaunchedEffect(Unit) {
        model.pdfTrigger.collect { openPdf(it, context) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.Center) {
            MyTitleComponent(height = 60, fontSize = 26, color = MaterialTheme.colorScheme.primary, text = "Reporte del vehículo")
            MyTextInputComponent(
                value = model.state.inputLicensePlate,
                onValueChange = { model.onInputLicensePlate(it) },
                label = "Placa:",
                placeholder = "Ingrese la placa",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                isError = model.state.errorLicensePlate.isNotEmpty(),
                painter = painterResource(id = R.drawable.baseline_directions_car_24),
                contentDescription = "Icono placa"
            )
            if (model.state.errorLicensePlate.isNotEmpty()) {
                MyTextInputErrorComponent(model.state.errorLicensePlate)
            }
            Button(
                onClick = { model.openReport() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 7.dp, vertical = 10.dp)
            ) { ConsultarButtonLabel() }
        }
    }

    if (model.state.isLoading) { MyLoadingComponent() }

    if (model.state.message.isNotEmpty()) {
        MyAlertComponent(model.state.message, model.state.success)
        LaunchedEffect(model.state.message) {
            delay(3000)
            model.showAlert("", false)
        }
    }
}
