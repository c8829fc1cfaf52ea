/*
 * Keeps only a showPicker flag. The text field never edits value itself, so the caller's
 * onValueChange is the only way the shown date changes. Opening the picker builds a
 * DatePickerDialog: its confirm button formats the selection and closes the dialog, while dismiss
 * and cancel just close it.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Read-only date field; its icon opens a date picker, and "Aceptar" sends the picked day as
 * "yyyy-MM-dd" (the form the dates are stored in) to onValueChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyDatePickerComponent(value: String?, onValueChange: (String) -> Unit, label: String) {
    // Remembered at this call site, so the dialog stays open across recompositions until a button
    // or an outside tap clears it.
    var showPicker by remember { mutableStateOf(false) }
    OutlinedTextField(
        value = value ?: "",
        onValueChange = {},
        readOnly = true,
        singleLine = true,
        label = { Text(text = label) },
        trailingIcon = { IconButton(onClick = { showPicker = true }, content = MyDatePickerContents.dateRangeIcon) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 7.dp, end = 7.dp, top = 0.dp, bottom = 5.dp)
    )
    if (showPicker) {
        // Created inside the if, so it is dropped when the dialog closes. Each opening therefore
        // starts with no day selected rather than with value.
        val state = rememberDatePickerState()
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(onClick = {
                    // The picker gives the day as UTC midnight, so it is formatted in UTC.
                    state.selectedDateMillis?.let { millis ->
                        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                        // If nothing was picked, selectedDateMillis is null and the dialog closes
                        // without calling onValueChange. Formatting this UTC-midnight value in a
                        // time zone behind UTC would give the previous day.
                        onValueChange(format.format(millis))
                    }
                    showPicker = false
                }, content = MyDatePickerContents.acceptButtonContent)
            },
            dismissButton = {
                TextButton(onClick = { showPicker = false }, content = MyDatePickerContents.cancelButtonContent)
            }
        ) {
            DatePicker(state = state)
        }
    }
}
