/*
 * Wraps a read-only OutlinedTextField in an ExposedDropdownMenuBox. The box toggles a local
 * expanded flag on taps, and the menu lists every entry of options. value is a key of the map, not
 * a label, so the caller keeps codes and the component turns them into text only for display.
 */
package com.solvefen.plandecuentas.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenu
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Outlined select over a code-to-label map: the field shows the label of value, and picking an
 * option sends its code to onValueChange.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MySelectOutlinedComponent(
    value: String?,
    onValueChange: (String) -> Unit,
    label: String,
    options: Map<String, String>,
    isError: Boolean,
    icon: Painter
) {
    // Local only: the caller decides which code is chosen, but not whether the list is open.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }) {
        // A null value, or a code missing from options, shows an empty field. With options "1" to
        // "High" and value "2", the field is blank.
        OutlinedTextField(
            value = options[value] ?: "",
            onValueChange = {},
            readOnly = true,
            singleLine = true,
            label = { Text(text = label) },
            isError = isError,
            trailingIcon = { Icon(painter = icon, contentDescription = label) },
            modifier = Modifier
                .menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                .fillMaxWidth()
                .padding(start = 7.dp, end = 7.dp, top = 0.dp, bottom = 5.dp)
        )
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Items follow the map's iteration order. A tap sends the key to onValueChange, then
            // closes the list.
            options.forEach { (code, text) ->
                DropdownMenuItem(
                    text = { Text(text = text) },
                    onClick = {
                        onValueChange(code)
                        expanded = false
                    }
                )
            }
        }
    }
}
