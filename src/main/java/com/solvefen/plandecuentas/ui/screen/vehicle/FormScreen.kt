/*
 * Shows a modal dialog holding the vehicle form, used both to create a new vehicle and to edit an
 * existing one, depending on isCreate. Every input reads its current text from
 * vehicleViewModel.state and sends each edit back through the matching onInput method, so what the
 * form shows is whatever the view model holds. Labels and placeholders come from the vehicleData
 * value built at the top. Each field's error value in state decides both its error highlight and
 * whether an error list is drawn beneath it. Confirming calls saveVehicle or updateVehicle with
 * identifiers read from the same state, while dismissing or cancelling only reports false through
 * onOpenDialog.
 */
package com.solvefen.plandecuentas.ui.screen.vehicle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.solvefen.plandecuentas.R
import com.solvefen.plandecuentas.data.VehicleObject
import com.solvefen.plandecuentas.data.vehicleData
import com.solvefen.plandecuentas.domain.VehicleDomain
import com.solvefen.plandecuentas.ui.components.MySelectOutlinedComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputErrorComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputMessageComponent
import com.solvefen.plandecuentas.viewModel.VehicleViewModel

/**
 * title is drawn as the dialog heading, isCreate picks which view model call the confirm button
 * makes, and onOpenDialog is the caller's hook for closing, which this function only ever calls
 * with false. The view model defaults to the Hilt-provided instance, so a caller that passes its
 * own makes the form read and write that instance's state instead.
 */
@Composable
fun FormScreen(
    title: String, isCreate: Boolean, vehicleViewModel: VehicleViewModel = hiltViewModel(),
    onOpenDialog: (Boolean) -> Unit) {

    // Not wrapped in remember, so it is rebuilt on each composition of FormScreen. Below, only its
    // per-field label and placeholder values are read; nothing here writes to it.
    val vehicle = vehicleData(VehicleDomain())

    // onDismissRequest (tapping outside or pressing back) and the cancel button both lead to
    // onOpenDialog(false). The confirm click itself never calls onOpenDialog, so this dialog does
    // not close itself after a save or update.
    AlertDialog(
        onDismissRequest = { onOpenDialog(false) },
        confirmButton = {
            Button(
                onClick = {
                    if (isCreate) {
                        // Create path: only stateIdLocal is sent, so with isCreate = true any
                        // inputId held in state is not passed on. Both values are read from state
                        // when the button is clicked, not when the dialog is composed.
                        vehicleViewModel.saveVehicle(stateIdLocal = vehicleViewModel.state.stateIdLocal)
                    } else {
                        // Edit path: inputId is sent along with stateIdLocal, and the record sent
                        // for update is whatever inputId state holds at click time. The choice of
                        // branch depends only on isCreate, not on whether inputId has been filled.
                        vehicleViewModel.updateVehicle(stateIdLocal = vehicleViewModel.state.stateIdLocal, inputId = vehicleViewModel.state.inputId)
                    }
                },
                content = FormScreenButtons.saveButtonContent
            )
        },
        modifier = Modifier.padding(vertical = 80.dp),
        dismissButton = {
            Button(onClick = { onOpenDialog(false) }, content = FormScreenButtons.cancelButtonContent)
        },
        text = {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // The whole form is a single lazy item. The LazyColumn gives the dialog body
                // scrolling, but all fields are composed together rather than one item per field.
                item {
                    // Arrangement.Top is passed by position as the Column's verticalArrangement.
                    // The centered alignment applies only to the title and divider, because the
                    // fields that follow are not children of this Column.
                    Column(modifier = Modifier.fillMaxWidth(), Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        // copy keeps the rest of the theme's bodyLarge style and changes only the
                        // size to 18.sp and the weight to ExtraBold.
                        Text(
                            text = title, color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.bodyLarge.copy(fontSize = 18.sp, fontWeight = FontWeight.ExtraBold))
                        // padding comes after width in the chain, so the 8 dp of bottom space is
                        // added inside the 250 dp-wide divider box and separates the heading from
                        // the first field.
                        HorizontalDivider(modifier = Modifier
                            .width(250.dp)
                            .padding(bottom = 8.dp), color = MaterialTheme.colorScheme.primary)
                    }
                    /** campos de formularios **/
                    MyTextInputMessageComponent()
                    // Controlled input: the field shows state.inputBrand, and onInputBrand
                    // receives each edit, so typed text appears only once the view model has
                    // stored it in state. isError is derived from errorBrand, the same value that
                    // gates the error component on the next line.
                    MyTextInputComponent(value = vehicleViewModel.state.inputBrand,onValueChange = { vehicleViewModel.onInputBrand(it)}, label = vehicle.brand.label,
                        placeholder = vehicle.brand.placeholder,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorBrand.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_directions_car_24),
                        contentDescription = vehicle.brand.label
                    )
                    // An empty errorBrand means no message and no error highlight. Any non-empty
                    // value is passed unchanged as items to MyTextInputErrorComponent. This pair
                    // of input plus gated error list repeats for every field below.
                    if (vehicleViewModel.state.errorBrand.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorBrand)

                    // Model follows the brand pattern with its own pair, inputModel and
                    // errorModel; only the icon and the descriptor entry differ.
                    MyTextInputComponent(value = vehicleViewModel.state.inputModel, onValueChange = { vehicleViewModel.onInputModel(it)}, label = vehicle.model.label,
                        placeholder = vehicle.model.placeholder,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorModel.isNotEmpty(), painter = painterResource(id = R.drawable.outline_drive_file_rename_outline_24),
                        contentDescription = vehicle.model.label
                    )
                    // Because the highlight and this message both read errorModel, clearing it in
                    // the view model removes both together.
                    if (vehicleViewModel.state.errorModel.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorModel)

                    // Color is free text with KeyboardType.Text. It is not a choice from a fixed
                    // list like the oil and fluid selects further down.
                    MyTextInputComponent(value = vehicleViewModel.state.inputColor, onValueChange = { vehicleViewModel.onInputColor(it)}, label = vehicle.color.label,
                        placeholder = vehicle.color.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorColor.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_palette_24),
                        contentDescription = vehicle.color.label
                    )
                    if (vehicleViewModel.state.errorColor.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorColor)

                    // Second of three MyTextInputMessageComponent calls. Each one sits before a
                    // group of fields: brand to color, license plate to antifreeze, and owner
                    // name.
                    MyTextInputMessageComponent()
                    // License plate keeps KeyboardType.Text, so the keyboard offers both letters
                    // and digits for onInputLicensePlate.
                    MyTextInputComponent(value = vehicleViewModel.state.inputLicensePlate, onValueChange = { vehicleViewModel.onInputLicensePlate(it)}, label = vehicle.licensePlate.label,
                        placeholder = vehicle.licensePlate.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorLicensePlate.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_confirmation_number_24),
                        contentDescription = vehicle.licensePlate.label
                    )
                    // As with every error value in this file, only its emptiness is tested here;
                    // its content is handed on unchanged.
                    if (vehicleViewModel.state.errorLicensePlate.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorLicensePlate)

                    // Vehicle class is typed freely and backed by inputVehicleClass and
                    // errorVehicleClass.
                    MyTextInputComponent(value = vehicleViewModel.state.inputVehicleClass, onValueChange = { vehicleViewModel.onInputVehicleClass(it)}, label = vehicle.vehicleClass.label,
                        placeholder = vehicle.vehicleClass.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorVehicleClass.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_category_24),
                        contentDescription = vehicle.vehicleClass.label
                    )
                    if (vehicleViewModel.state.errorVehicleClass.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorVehicleClass)

                    // Engine type is also a text field, not a select, even though the form uses
                    // selects for other fixed kinds of value.
                    MyTextInputComponent(value = vehicleViewModel.state.inputEngineType, onValueChange = { vehicleViewModel.onInputEngineType(it)}, label = vehicle.engineType.label,
                        placeholder = vehicle.engineType.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorEngineType.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_merge_type_24),
                        contentDescription = vehicle.engineType.label
                    )
                    if (vehicleViewModel.state.errorEngineType.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorEngineType)

                    // Traction type follows the same text-field pattern, with its own icon.
                    MyTextInputComponent(value = vehicleViewModel.state.inputTractionType, onValueChange = { vehicleViewModel.onInputTractionType(it)}, label = vehicle.tractionType.label,
                        placeholder = vehicle.tractionType.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorTractionType.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_perm_data_setting_24),
                        contentDescription = vehicle.tractionType.label
                    )
                    if (vehicleViewModel.state.errorTractionType.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorTractionType)

                    // One of only two fields with KeyboardType.Number; the other is mileage. The
                    // option only picks the soft keyboard layout, and nothing in this file checks
                    // that the entered value is numeric.
                    MyTextInputComponent(value = vehicleViewModel.state.inputCylinderCapacity, onValueChange = { vehicleViewModel.onInputCylinderCapacity(it)}, label = vehicle.cylinderCapacity.label,
                        placeholder = vehicle.cylinderCapacity.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        isError = vehicleViewModel.state.errorCylinderCapacity.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_speed_24),
                        contentDescription = vehicle.cylinderCapacity.label
                    )
                    if (vehicleViewModel.state.errorCylinderCapacity.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorCylinderCapacity)

                    // Mileage uses the numeric keyboard as well, with the same limit: the keyboard
                    // hint does not restrict what onInputMileage can receive.
                    MyTextInputComponent(value = vehicleViewModel.state.inputMileage, onValueChange = { vehicleViewModel.onInputMileage(it)}, label = vehicle.mileage.label,
                        placeholder = vehicle.mileage.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        isError = vehicleViewModel.state.errorMileage.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_route_24),
                        contentDescription = vehicle.mileage.label
                    )
                    if (vehicleViewModel.state.errorMileage.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorMileage)

                    // Chassis number uses KeyboardType.Text, so the keyboard offers letters as
                    // well as digits.
                    MyTextInputComponent(value = vehicleViewModel.state.inputChassisNumber, onValueChange = { vehicleViewModel.onInputChassisNumber(it)}, label = vehicle.chassisNumber.label,
                        placeholder = vehicle.chassisNumber.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorChassisNumber.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_numbers_24),
                        contentDescription = vehicle.chassisNumber.label
                    )
                    if (vehicleViewModel.state.errorChassisNumber.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorChassisNumber)

                    // Country of origin is free text rather than a list of options.
                    MyTextInputComponent(value = vehicleViewModel.state.inputCountryOfOrigin, onValueChange = { vehicleViewModel.onInputCountryOfOrigin(it)}, label = vehicle.countryOfOrigin.label,
                        placeholder = vehicle.countryOfOrigin.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorCountryOfOrigin.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_public_24),
                        contentDescription = vehicle.countryOfOrigin.label
                    )
                    // Last gate before the maintenance section. From here on, the oil and fluid
                    // fields mix select components and text inputs.
                    if (vehicleViewModel.state.errorCountryOfOrigin.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorCountryOfOrigin)

                    /** [ aceite motor ] **/
                    MySelectOutlinedComponent(value = vehicleViewModel.state.inputEngineOil, onValueChange = { vehicleViewModel.onInputEngineOil(it)},
                        label = vehicle.engineOil.label, options = VehicleObject.selectEngineOil, isError = vehicleViewModel.state.errorEngineOil.isNotEmpty(),
                        icon = painterResource(id = R.drawable.baseline_oil_barrel_24))
                    // Engine oil is picked from VehicleObject.selectEngineOil through
                    // MySelectOutlinedComponent. That component takes icon instead of painter and
                    // gets no placeholder or contentDescription, but its error gate works the same
                    // way as for the text fields.
                    if (vehicleViewModel.state.errorEngineOil.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorEngineOil)

                    /** [aceite caja] **/
                    MySelectOutlinedComponent(value = vehicleViewModel.state.inputGearOil, onValueChange = { vehicleViewModel.onInputGearOil(it)},
                        label = vehicle.gearOil.label, options = VehicleObject.selectGearOil, isError = vehicleViewModel.state.errorGearOil.isNotEmpty(),
                        icon = painterResource(id = R.drawable.baseline_build_24))
                    // Gear oil draws its choices from VehicleObject.selectGearOil, and its error
                    // list is gated by errorGearOil in the same way.
                    if (vehicleViewModel.state.errorGearOil.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorGearOil)

                    /** [aceite diferencial]**/
                    MyTextInputComponent(value = vehicleViewModel.state.inputDifferentialOil, onValueChange = { vehicleViewModel.onInputDifferentialOil(it)},
                        label = vehicle.differentialOil.label, placeholder = vehicle.differentialOil.placeholder,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text), isError = vehicleViewModel.state.errorDifferentialOil.isNotEmpty(),
                        painter = painterResource(id = R.drawable.baseline_build_circle_24), contentDescription = vehicle.differentialOil.label
                    )
                    // Unlike engine and gear oil, differential oil is typed text rather than a
                    // pick from an options list.
                    if (vehicleViewModel.state.errorDifferentialOil.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorDifferentialOil)

                    /** [aceite caja transferencia] **/
                    MyTextInputComponent(value = vehicleViewModel.state.inputTransferCaseOil, onValueChange = { vehicleViewModel.onInputTransferCaseOil(it)},
                        label = vehicle.transferCaseOil.label, placeholder = vehicle.transferCaseOil.placeholder,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text), isError = vehicleViewModel.state.errorTransferCaseOil.isNotEmpty(),
                        painter = painterResource(id = R.drawable.baseline_settings_applications_24), contentDescription = vehicle.transferCaseOil.label
                    )
                    // Transfer case oil is also typed text, gated by errorTransferCaseOil.
                    if (vehicleViewModel.state.errorTransferCaseOil.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorTransferCaseOil)

                    /** [liquido de frenos] **/
                    MySelectOutlinedComponent(value = vehicleViewModel.state.inputBrakeFluidType, onValueChange = { vehicleViewModel.onInputBrakeFluidType(it)},
                        label = vehicle.brakeFluidType.label, options = VehicleObject.selectBrakeFluidType, isError = vehicleViewModel.state.errorBrakeFluidType.isNotEmpty(),
                        icon = painterResource(id = R.drawable.baseline_back_hand_24))
                    // Brake fluid is a select over VehicleObject.selectBrakeFluidType, so the
                    // values come from that list rather than from typing.
                    if (vehicleViewModel.state.errorBrakeFluidType.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorBrakeFluidType)

                    /** [liquido de embrague] **/
                    MySelectOutlinedComponent(value = vehicleViewModel.state.inputClutchFluidType, onValueChange = { vehicleViewModel.onInputClutchFluidType(it)},
                        label = vehicle.clutchFluidType.label, options = VehicleObject.selectClutchFluidType, isError = vehicleViewModel.state.errorClutchFluidType.isNotEmpty(),
                        icon = painterResource(id = R.drawable.baseline_handyman_24))
                    // Clutch fluid is a select over VehicleObject.selectClutchFluidType, with the
                    // usual error gate.
                    if (vehicleViewModel.state.errorClutchFluidType.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorClutchFluidType)

                    // Steering fluid type is a text input, not a select like the brake and clutch
                    // fluids above it.
                    MyTextInputComponent(value = vehicleViewModel.state.inputSteeringFluidType, onValueChange = { vehicleViewModel.onInputSteeringFluidType(it)}, label = vehicle.steeringFluidType.label,
                        placeholder = vehicle.steeringFluidType.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorSteeringFluidType.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_tune_24),
                        contentDescription = vehicle.steeringFluidType.label
                    )
                    if (vehicleViewModel.state.errorSteeringFluidType.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorSteeringFluidType)

                    // Antifreeze fluid type is likewise free text, closing the maintenance group.
                    MyTextInputComponent(value = vehicleViewModel.state.inputAntifreezeFluidType, onValueChange = { vehicleViewModel.onInputAntifreezeFluidType(it)}, label = vehicle.antifreezeFluidType.label,
                        placeholder = vehicle.antifreezeFluidType.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorAntifreezeFluidType.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_ac_unit_24),
                        contentDescription = vehicle.antifreezeFluidType.label
                    )
                    if (vehicleViewModel.state.errorAntifreezeFluidType.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorAntifreezeFluidType)

                    // Third message component, placed just before the owner name, which is the
                    // last field.
                    MyTextInputMessageComponent()
                    // Owner name uses the same controlled pattern, with inputOwnerName shown and
                    // onInputOwnerName receiving each edit.
                    MyTextInputComponent(value = vehicleViewModel.state.inputOwnerName, onValueChange = { vehicleViewModel.onInputOwnerName(it)}, label = vehicle.ownerName.label,
                        placeholder = vehicle.ownerName.placeholder, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = vehicleViewModel.state.errorOwnerName.isNotEmpty(), painter = painterResource(id = R.drawable.baseline_person_24),
                        contentDescription = vehicle.ownerName.label
                    )
                    // Final error gate; the dialog body ends here, and the confirm and cancel
                    // buttons take their content from FormScreenButtons, set on the dialog above.
                    if (vehicleViewModel.state.errorOwnerName.isNotEmpty()) MyTextInputErrorComponent(items = vehicleViewModel.state.errorOwnerName)
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.background
    )
}
