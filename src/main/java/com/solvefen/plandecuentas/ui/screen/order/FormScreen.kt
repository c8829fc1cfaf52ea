/*
 * Builds the dialog used both to create and to edit a service order, with every field bound to
 * OrderViewModel state. Each input shows the current state value and sends edits back through the
 * matching onInput handler. When a field's error list is not empty, the field is flagged and a
 * message block is drawn beneath it. The confirm button calls saveOrder or updateOrder depending
 * on isCreate. Cancel and outside taps only report false through onOpenDialog, so the caller
 * decides whether the dialog stays visible.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solvefen.plandecuentas.R
import com.solvefen.plandecuentas.data.OrderObject
import com.solvefen.plandecuentas.data.orderData
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.ui.components.MyDatePickerComponent
import com.solvefen.plandecuentas.ui.components.MySelectOutlinedComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputComponent
import com.solvefen.plandecuentas.ui.components.MyTextInputErrorComponent
import com.solvefen.plandecuentas.viewModel.OrderViewModel

/**
 * Shared content for the confirm button: a text label followed by a check icon, placed in the
 * button's RowScope. The icon passes a null content description, so accessibility services
 * announce only the label.
 */
val saveButtonContent: @Composable ((RowScope.() -> Unit)) = @Composable {
    Text("Guardar")
    Icon(
        contentDescription = null,
        imageVector = Icons.Rounded.Check,
    )
}

/**
 * Same layout as saveButtonContent but with a close icon. The dismiss button uses it.
 */
val cancelButtonContent: @Composable ((RowScope.() -> Unit)) = @Composable {
    Text("Cancelar")
    Icon(
        contentDescription = null,
        imageVector = Icons.Rounded.Close,
    )
}

/**
 * Emits an AlertDialog whose visibility belongs to the caller. This composable never hides itself;
 * it only calls onOpenDialog(false) from cancel and from taps outside the dialog. isCreate picks
 * which view model call the confirm button makes. Both callers in this document pass their own
 * orderViewModel, so the form reads and writes the same state their screen uses.
 */
@Composable
fun FormScreen(
    title: String,
    isCreate: Boolean,
    orderViewModel: OrderViewModel = hiltViewModel(),
    onOpenDialog: (Boolean) -> Unit
) {

    // Field labels and placeholders come from an empty order
    val order = orderData(
        order = OrderDomain()
    )
    // The background color is read here, outside the dialog slots, and passed as containerColor.
    // This way the dialog uses the screen background instead of AlertDialog's default container
    // color.
    val background = MaterialTheme.colorScheme.background

    // The 80.dp vertical padding keeps the dialog away from the top and bottom edges. When the
    // fields are taller than the remaining space, the LazyColumn in the text slot scrolls.
    AlertDialog(
        modifier = Modifier.padding(vertical = 80.dp),
        onDismissRequest = { onOpenDialog(false) },
        confirmButton = {
            Button(
                onClick = {
                    if (isCreate) {
                        // Create path: only the local id, vehicle id and status are passed as
                        // arguments; the other field values entered in this dialog are not passed
                        // here. All three are read from state when the button is clicked, so they
                        // reflect the latest edits.
                        orderViewModel.saveOrder(
                            orderViewModel.state.stateIdLocal,
                            orderViewModel.state.inputVehicleId,
                            orderViewModel.state.inputStatus
                        )
                    } else {
                        // Edit path: state.inputId is added before the vehicle id and status.
                        // updateOrder therefore receives both the local id and the inputId of the
                        // order being edited.
                        orderViewModel.updateOrder(
                            orderViewModel.state.stateIdLocal,
                            orderViewModel.state.inputId,
                            orderViewModel.state.inputVehicleId,
                            orderViewModel.state.inputStatus
                        )
                    }
                },
            ) {
                saveButtonContent()
            }
        },
        dismissButton = {
            Button(onClick = {
                onOpenDialog(false)
            }) {
                cancelButtonContent()
            }
        },
        text = {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // All the content sits in a single lazy item. The LazyColumn gives the whole form
                // one scroll, but every field is composed together rather than item by item.
                item {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = title,
                            color = MaterialTheme.colorScheme.primary,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        )
                        // The divider is always 250.dp wide, whatever the dialog width. Its bottom
                        // padding separates it from the first field.
                        HorizontalDivider(
                            modifier = Modifier
                                .width(250.dp)
                                .padding(bottom = 8.dp),
                            color = MaterialTheme.colorScheme.primary
                        )
                    }
                    // Date pickers take no isError flag. A date error appears only as the message
                    // block that follows, and only while errorReceivedDate is not empty.
                    MyDatePickerComponent(
                        value = orderViewModel.state.inputReceivedDate,
                        onValueChange = { orderViewModel.onInputReceivedDate(it) },
                        label = order.receivedDate.label
                    )
                    // Each error block is composed only while its list is non-empty. An empty list
                    // shows nothing and adds no height to the form.
                    if (orderViewModel.state.errorReceivedDate.isNotEmpty()) MyTextInputErrorComponent(
                        items = orderViewModel.state.errorReceivedDate
                    )
                    MyDatePickerComponent(
                        value = orderViewModel.state.inputDeliveryDate,
                        onValueChange = { orderViewModel.onInputDeliveryDate(it) },
                        label = order.deliveryDate.label
                    )
                    if (orderViewModel.state.errorDeliveryDate.isNotEmpty()) MyTextInputErrorComponent(
                        items = orderViewModel.state.errorDeliveryDate
                    )
                    // Each text input checks the same error list twice: its emptiness sets isError
                    // on the field, and the same check below adds the message block. The outline
                    // state and the message therefore always appear and disappear together.
                    MyTextInputComponent(
                        value = orderViewModel.state.inputProblemDescription,
                        onValueChange = { orderViewModel.onInputProblemDescription(it) },
                        label = order.problemDescription.label,
                        placeholder = order.problemDescription.placeholder,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = orderViewModel.state.errorProblemDescription.isNotEmpty(),
                        painter = painterResource(R.drawable.baseline_description_24),
                        contentDescription = order.problemDescription.label
                    )
                    if (orderViewModel.state.errorProblemDescription.isNotEmpty()) MyTextInputErrorComponent(
                        items = orderViewModel.state.errorProblemDescription
                    )
                    MyTextInputComponent(
                        value = orderViewModel.state.inputDiagnosis,
                        onValueChange = { orderViewModel.onInputDiagnosis(it) },
                        label = order.diagnosis.label,
                        placeholder = order.diagnosis.placeholder,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        isError = orderViewModel.state.errorDiagnosis.isNotEmpty(),
                        painter = painterResource(R.drawable.baseline_fact_check_24),
                        contentDescription = order.diagnosis.label
                    )
                    if (orderViewModel.state.errorDiagnosis.isNotEmpty()) MyTextInputErrorComponent(
                        items = orderViewModel.state.errorDiagnosis
                    )
                    // KeyboardType.Decimal only selects which soft keyboard is offered; it does
                    // not filter what is typed or pasted. Any checking of the value is left to
                    // onInputEstimatedCost and surfaces through errorEstimatedCost.
                    MyTextInputComponent(
                        value = orderViewModel.state.inputEstimatedCost,
                        onValueChange = { orderViewModel.onInputEstimatedCost(it) },
                        label = order.estimatedCost.label,
                        placeholder = order.estimatedCost.placeholder,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        isError = orderViewModel.state.errorEstimatedCost.isNotEmpty(),
                        painter = painterResource(R.drawable.baseline_attach_money_24),
                        contentDescription = order.estimatedCost.label
                    )
                    if (orderViewModel.state.errorEstimatedCost.isNotEmpty()) MyTextInputErrorComponent(
                        items = orderViewModel.state.errorEstimatedCost
                    )
                    MyTextInputComponent(
                        value = orderViewModel.state.inputFinalCost,
                        onValueChange = { orderViewModel.onInputFinalCost(it) },
                        label = order.finalCost.label,
                        placeholder = order.finalCost.placeholder,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        isError = orderViewModel.state.errorFinalCost.isNotEmpty(),
                        painter = painterResource(R.drawable.baseline_paid_24),
                        contentDescription = order.finalCost.label
                    )
                    if (orderViewModel.state.errorFinalCost.isNotEmpty()) MyTextInputErrorComponent(
                        items = orderViewModel.state.errorFinalCost
                    )
                    // Status choices come from OrderObject.selectStatus. The selected value is
                    // state.inputStatus, the same value the confirm button passes to saveOrder and
                    // updateOrder.
                    MySelectOutlinedComponent(
                        value = orderViewModel.state.inputStatus,
                        onValueChange = { orderViewModel.onInputStatus(it) },
                        label = order.status.label,
                        options = OrderObject.selectStatus,
                        isError = orderViewModel.state.errorStatus.isNotEmpty(),
                        icon = painterResource(R.drawable.baseline_pending_actions_24)
                    )
                    if (orderViewModel.state.errorStatus.isNotEmpty()) MyTextInputErrorComponent(
                        items = orderViewModel.state.errorStatus
                    )
                    // Priority uses the same select pattern, with OrderObject.selectPriority as
                    // its options. Unlike status, it is not one of the values the confirm button
                    // passes as an argument.
                    MySelectOutlinedComponent(
                        value = orderViewModel.state.inputPriority,
                        onValueChange = { orderViewModel.onInputPriority(it) },
                        label = order.priority.label,
                        options = OrderObject.selectPriority,
                        isError = orderViewModel.state.errorPriority.isNotEmpty(),
                        icon = painterResource(R.drawable.baseline_low_priority_24)
                    )
                    if (orderViewModel.state.errorPriority.isNotEmpty()) MyTextInputErrorComponent(
                        items = orderViewModel.state.errorPriority
                    )
                }
            }
        },
        containerColor = background
    )
}
